/*
 * Shows a received push as a screen with a top image, four message rows and two buttons. initViews
 * binds every view, then applyType fills the rows from the "type" extra and the extras that go
 * with that type. A type that matches no branch leaves the layout as inflated. The submit button
 * marks an order abnormal only for "type_sign_error", using the orderNum that applyType stored.
 * For every other type, submit closes the screen, and so do cancel and the back key.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.DateFormatHelper;

public class PushActivity extends BaseActivity implements View.OnClickListener{

    private ImageView topImage;

    private LinearLayout firstMsgLayout;
    private ImageView firstMsgImage;
    private TextView firstMsgText;

    private LinearLayout secondMsgLayout;
    private TextView secondMsgLeftText;
    private TextView secondMsgMiddleText;
    private TextView secondMsgRightText;

    private LinearLayout thirdMsgLayout;
    private TextView thirdMsgLeftText;
    private TextView thirdMsgMiddleText;
    private TextView thirdMsgRightText;

    private LinearLayout forthMsgLayout;
    private TextView forthMsgLeftText;
    private TextView forthMsgMiddleText;
    private TextView forthMsgRightText;

    private Button cancelButton;
    private Button submitButton;

    /**
     * Set by applyType. onClick reads the intent extra again instead of this field, and both hold
     * the same string.
     */
    private String type;
    /**
     * Set only in the type_sign_error branch, and read only when submit is pressed for that type.
     */
    private String orderNum;

    /**
     * Sends the order number through signError behind a progress dialog;
     * PushMarkExceptionCallback receives the result.
     */
    private void markAbnormal(String orderNum) {
        PushMarkExceptionCallback callback = new PushMarkExceptionCallback(this);
        // This screen shows a message in a progress dialog rather than using showSmoothDialog. The
        // reply goes to a new PushMarkExceptionCallback holding this activity.
        showProgressDialog("标记为异常...", true);
        ApiClient.getInstance(this).signError(orderNum, callback);

    }

    // Fills the message rows according to the push type
    private void applyType() {
        // Each branch below rewrites texts and colors and hides unused middle or right texts with
        // GONE. GONE also removes them from layout, so the remaining left text takes the row.
        Intent pushIntent = getIntent();
        type = pushIntent.getStringExtra("type");
        // Accepted order: the deliverer's name from "message_second_middle" sits between the fixed
        // left and right texts of row two. The top image and all of row three are hidden.
        if (type.equals("type_adopted")) {
            String delivererName = pushIntent.getStringExtra("message_second_middle");
            pushIntent.getStringExtra("message_third_middle");

            topImage.setVisibility(View.GONE);

            firstMsgImage.setImageResource(R.drawable.smile);
            firstMsgText.setText("恭喜您");
            firstMsgText.setTextColor(getResources().getColor(R.color.text_content_green_dark));

            secondMsgLeftText.setText("风先生");
            secondMsgMiddleText.setText(delivererName);
            secondMsgRightText.setText("接受了您的订单");

            thirdMsgLeftText.setVisibility(View.GONE);
            thirdMsgMiddleText.setVisibility(View.GONE);
            thirdMsgRightText.setVisibility(View.GONE);

        } else if (type.equals("type_wait_adopt_group")) {
            // All three values arrive as strings. parseInt throws NumberFormatException unless a
            // count is a plain decimal integer, so "3" parses but "" does not.
            String time = pushIntent.getStringExtra("subscribe_time");
            String recieved = pushIntent.getStringExtra("total_count");
            String adopted = pushIntent.getStringExtra("adopted_count");
            Integer.parseInt(recieved);
            int adoptedCount = Integer.parseInt(adopted);

            // A count of 0 shows the sad image and the no-taker text. Any other count, such as 2,
            // shows the top tag image and "2人" in red beside the accepted-count label.
            if ( adoptedCount == 0 ) {
                firstMsgImage.setImageResource(R.drawable.sad);
                firstMsgText.setText("对不起！");
                firstMsgText.setTextColor(getResources().getColor(R.color.theme_red_new));

                secondMsgLeftText.setText("当前时段无人接单");
                secondMsgMiddleText.setVisibility(View.GONE);
                secondMsgRightText.setVisibility(View.GONE);

                thirdMsgLeftText.setVisibility(View.GONE);
                thirdMsgLeftText.setText("如有疑问，请联系站长");
                thirdMsgMiddleText.setVisibility(View.GONE);
                thirdMsgRightText.setVisibility(View.GONE);

            } else {
                topImage.setVisibility(View.VISIBLE);
                topImage.setImageResource(R.drawable.top_right_tag);

                firstMsgImage.setVisibility(View.GONE);
                // The booking time from "subscribe_time" is formatted by
                // DateFormatHelper.toHourMinute and placed inside the ended-booking sentence.
                firstMsgText.setText("您在" + DateFormatHelper.toHourMinute(time) + "的预约已结束");

                secondMsgLeftText.setText("实际接受人数：");
                secondMsgMiddleText.setText(adoptedCount + "人");
                secondMsgMiddleText.setTextColor(getResources().getColor(R.color.theme_red_new));
                secondMsgRightText.setVisibility(View.GONE);

                thirdMsgLeftText.setText("扣费在结算后返还");
                thirdMsgMiddleText.setVisibility(View.GONE);
                thirdMsgRightText.setVisibility(View.GONE);
            }
        } else if (type.equals("type_sign_error")) {
            // The order number is kept in the field because onClick needs it later when submit is
            // pressed.
            this.orderNum = pushIntent.getStringExtra("order_num");
            String addressReadable = pushIntent.getStringExtra("message_second_middle");

            firstMsgImage.setImageResource(R.drawable.exclamation_mark);
            firstMsgText.setText("系统提示");
            firstMsgText.setTextColor(getResources().getColor(R.color.theme_red_new));

            secondMsgLeftText.setText("订单：");
            secondMsgLeftText.setTextColor(getResources().getColor(R.color.theme_red_new));
            secondMsgMiddleText.setText(addressReadable);
            secondMsgMiddleText.setTextColor(getResources().getColor(R.color.theme_red_new));
            secondMsgRightText.setVisibility(View.GONE);

            thirdMsgLeftText.setText("是否标记为异常订单，请确认");
            thirdMsgMiddleText.setVisibility(View.GONE);
            thirdMsgRightText.setVisibility(View.GONE);

            // Only this branch makes row four and the cancel button visible, so a sign-error push
            // offers both confirm and cancel. For other types, their visibility stays as the
            // layout inflates it.
            forthMsgLayout.setVisibility(View.VISIBLE);
            forthMsgLeftText.setText("（风先生将无法拿到异常订单的配送费）");

            cancelButton.setVisibility(View.VISIBLE);

        } else if (type.equals("type_error_to_user")) {
            pushIntent.getBooleanExtra("answer", true);

            firstMsgImage.setImageResource(R.drawable.sad);
            firstMsgText.setText("对不起");
            firstMsgText.setTextColor(getResources().getColor(R.color.theme_red_new));

            secondMsgLeftText.setText("风先生拒绝了异常订单的处理");
            secondMsgMiddleText.setVisibility(View.GONE);
            secondMsgRightText.setVisibility(View.GONE);

            thirdMsgLeftText.setText("如有疑问，请及时联系客服");
            thirdMsgMiddleText.setVisibility(View.GONE);
            thirdMsgRightText.setVisibility(View.GONE);

        } else if (type.equals("type_no_enough_money")) {

            firstMsgImage.setImageResource(R.drawable.sad);
            firstMsgText.setText("您的余额不足！");
            firstMsgText.setTextColor(getResources().getColor(R.color.theme_red_new));

            secondMsgLeftText.setText("不能继续呼叫风先生啦");
            secondMsgMiddleText.setVisibility(View.GONE);
            secondMsgRightText.setVisibility(View.GONE);

            thirdMsgLeftText.setText("请及时充值哦~");
            // getDimensionPixelSize returns pixels, so the unit is COMPLEX_UNIT_PX. This stops the
            // size from being scaled again as sp.
            thirdMsgLeftText.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimensionPixelSize(R.dimen.text_large));
            thirdMsgMiddleText.setVisibility(View.GONE);
            thirdMsgRightText.setVisibility(View.GONE);

        } else if (type.equals("type_order_breach")) {
            // For this type, the abnormal order number arrives in "message_second_left" and is
            // wrapped in the processed-order sentence of row two.
            String abnormalOrderNum = pushIntent.getStringExtra("message_second_left");
            String status = pushIntent.getStringExtra("status");

            topImage.setVisibility(View.VISIBLE);
            topImage.setImageResource(R.drawable.top_right_tag);

            // The whole first row is hidden here, so this message starts at row two under the top
            // tag image.
            firstMsgLayout.setVisibility(View.GONE);

            secondMsgLeftText.setText("您的异常订单（" + abnormalOrderNum + "）已处理");
            secondMsgMiddleText.setVisibility(View.GONE);
            secondMsgRightText.setVisibility(View.GONE);

            // Only the exact string "BREACH_DELIVER" picks the text blaming the deliverer. Any
            // other status picks the text blaming the merchant.
            if (status.equals("BREACH_DELIVER"))
                thirdMsgLeftText.setText("判定为风先生违约，钱已打入您的账户");
            else
                thirdMsgLeftText.setText("判定为商家违约，无法撤回配送费");

            thirdMsgMiddleText.setVisibility(View.GONE);
            thirdMsgRightText.setVisibility(View.GONE);
        }
    }

    public void initViews() {
        topImage = (ImageView) findViewById(R.id.top_img);
        firstMsgLayout = (LinearLayout) findViewById(R.id.first_msg_linear);
        firstMsgImage = (ImageView) findViewById(R.id.first_msg_img);
        firstMsgText = (TextView) findViewById(R.id.first_msg_tv);
        secondMsgLayout = (LinearLayout) findViewById(R.id.second_msg_linear);
        secondMsgLeftText = (TextView) findViewById(R.id.second_msg_left_tv);
        secondMsgMiddleText = (TextView) findViewById(R.id.second_msg_middle_tv);
        secondMsgRightText = (TextView) findViewById(R.id.second_msg_right_tv);
        thirdMsgLayout = (LinearLayout) findViewById(R.id.third_msg_linear);
        thirdMsgLeftText = (TextView) findViewById(R.id.third_msg_left_tv);
        thirdMsgMiddleText = (TextView) findViewById(R.id.third_msg_middle_tv);
        thirdMsgRightText = (TextView) findViewById(R.id.third_msg_right_tv);
        forthMsgLayout = (LinearLayout) findViewById(R.id.forth_msg_linear);
        forthMsgLeftText = (TextView) findViewById(R.id.forth_msg_left_tv);
        forthMsgMiddleText = (TextView) findViewById(R.id.forth_msg_middle_tv);
        forthMsgRightText = (TextView) findViewById(R.id.forth_msg_right_tv);
        cancelButton = (Button) findViewById(R.id.btn_cancel);
        submitButton = (Button) findViewById(R.id.submit_btn);
        // Must run after every findViewById above, because each branch writes to the bound views.
        applyType();
    }

    public void setListeners() {
        cancelButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onBackPressed() {
        // Back only finishes, the same as cancel. No result is set and no request is sent.
        finish();
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.submit_btn) {
            String type = getIntent().getStringExtra("type");
            // For a sign-error push, submit sends the request and does not call finish here. Every
            // other type closes at once.
            if (type.equals("type_sign_error"))
                markAbnormal(orderNum);
            else
                finish();
        } else if (id == R.id.btn_cancel) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_push);
        initViews();
        setListeners();
    }
}
