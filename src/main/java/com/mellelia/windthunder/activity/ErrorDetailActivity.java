/*
 * Shows one order that has been reported as an exception, taken from the Parcelable "order" intent
 * extra, and lets the user revoke that report before a deadline. onCreate inflates the layout,
 * then initViews reads the order and fills the fee, phone, amount, address, ticket image and
 * deadline texts, then setListeners wires the back button. The revoke flow runs from the cancel
 * button through a confirmation dialog to cancelOrder, which sends the request. Analytics page
 * start and end calls bracket the visible lifetime in onResume and onPause.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.stats.agent.StatsAgent;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.OrderInfoV5;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.DialogUtil;

import java.util.HashMap;

//异常上报详情页面
public class ErrorDetailActivity extends BaseActivity implements View.OnClickListener {

    private TextView backView;
    private TextView tipView;
    private TextView ticketView;
    private TextView moneyView;
    private TextView addressView;
    private ImageView ticketImageView;
    private TextView errorView;
    private TextView cancelErrorButton;
    /**
     * Read from the intent in initViews; cancelOrder also uses it for the order number, so
     * initViews must run before any revoke.
     */
    private OrderInfoV5 order;

    /**
     * Shows the progress dialog before starting the request, so the callback, which also holds the
     * confirmation dialog, deals with the result. The order number is logged as a POST action
     * afterwards.
     */
    void cancelOrder(AlertDialog dialog) {
        RevokeCallback callback = new RevokeCallback(ErrorDetailActivity.this, dialog);
        showSmoothDialog(true);
        ApiClient.getInstance(this).revokeError(order.getOrder_num(), callback);
        HashMap<String, String> params = new HashMap<>();
        params.put("order_num", order.getOrder_num());
        ActionLogger.logPostRequest(getPageName(), "撤销异常", params);
    }

    /**
     * Opens the ticket image in a full-screen dialog, or a large placeholder when the URL is null
     * or empty. The image's click listener is built with that dialog.
     */
    void showTicketImage(String ticketImg) {
        AlertDialog dialog = DialogUtil.createFullScreenDialog(ErrorDetailActivity.this, R.layout
                .dialog_ticket_img, false);
        ImageView ticketImageView = (ImageView) dialog.findViewById(R.id.iv_ticket_img);
        if (!TextUtils.isEmpty(ticketImg)) {
            DialogUtil.loadImage(this, ticketImageView, ticketImg);
        } else {
            ticketImageView.setImageResource(R.drawable.ic_no_ticket_img_big);
        }
        ticketImageView.setOnClickListener(new ErrorDetailDismissClickListener(this, dialog));
    }

    /**
     * Builds the two-button confirmation dialog by reusing a shared layout and overriding its
     * title, message and submit label. Both buttons get listeners built with the dialog, and only
     * the submit listener is given the revoke wording.
     */
    private void showCancelDialog() {
        AlertDialog dialog = DialogUtil.createDialog(ErrorDetailActivity.this, R.layout
                .dialog_common_towbtn, false);
        TextView titleView = (TextView) dialog.findViewById(R.id.tv_title);
        TextView messageView = (TextView) dialog.findViewById(R.id.tv_message);
        Button submitButton = (Button) dialog.findViewById(R.id.btn_submit);
        titleView.setText("撤销异常");
        messageView.setText("撤销异常后，订单恢复正常，配送费将打入橙果账户");
        submitButton.setText("确认撤销");
        submitButton.setOnClickListener(new ErrorDetailConfirmClickListener(this, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new
                ErrorDetailCancelClickListener(this, dialog));
    }

    public void initViews() {
        backView = (TextView) findViewById(R.id.tv_back);
        tipView = (TextView) findViewById(R.id.tv_tip);//配送费
        ticketView = (TextView) findViewById(R.id.tv_ticket);//顾客电话
        moneyView = (TextView) findViewById(R.id.tv_money);//订单金额
        addressView = (TextView) findViewById(R.id.tv_address);//收货地址
        errorView = (TextView) findViewById(R.id.tv_error);//处理时间
        ticketImageView = (ImageView) findViewById(R.id.haiv_ticket_img);
        cancelErrorButton = (TextView) findViewById(R.id.tv_cancel_error);//撤销异常
        // Each read below dereferences this extra, so the screen needs the caller to have put an
        // order under the key "order".
        order = getIntent().getParcelableExtra("order");

        String phone = order.getCustomer_phone();//获取订单的客户电话
        String finishedAddress = order.getFinished_address();
        String ticketImg = order.getTicket_img();

        float tip = order.getTip();
        float distance = order.getDistance();

        // The amount is concatenated as returned by getMoney, with no rounding.
        moneyView.setText("订单金额：" + order.getMoney() + " 元");

        // 如果配送费尚未计算的话，显示“计算中”
        if (tip < 0) {
            tipView.setText("配送费用：计算中");
        } else {
            tipView.setText("配送费用：" + tip + " 元");
        }
        // 网络获取小票图片
        if (!TextUtils.isEmpty(ticketImg)) {
            DialogUtil.loadImage(this, ticketImageView, ticketImg);
            ticketImageView.setOnClickListener(new ErrorDetailTicketClickListener(this,
                    ticketImg));
        } else {
            // 没有小票图片时显示默认图片
            ticketImageView.setImageResource(R.drawable.ic_no_ticket_img_small);
            ticketImageView.setOnClickListener(new ErrorDetailClickListener(this));
        }
        ticketView.setText("顾客电话：" + phone);
        // Four cases from two tests: address present or missing, times distance known or still
        // negative. Distance is divided by 1000 and shown with two decimals, so 1534 gives "1.53".
        if (TextUtils.isEmpty(finishedAddress)) {
            if (distance < 0) {
                addressView.setText("未获取到签收地址（距离计算中）");
            } else {
                String remainingDistance = String.format("%.2f", distance / 1000);
                addressView.setText("未获取到签收地址（距您" + remainingDistance + "公里）");
            }
        } else {
            if (distance < 0) {
                addressView.setText(finishedAddress + "（距离计算中）");
            } else {
                String remainingDistance = String.format("%.2f", distance / 1000);
                addressView.setText(finishedAddress + "（距您" + remainingDistance + "公里）");
            }
        }
        order.getStatus(); //获得订单状态
        // The cancel end time is parsed to epoch milliseconds and compared with the device clock.
        // Before it, the date shown and the revoke button are enabled. At or after it, the button
        // is hidden and the review text is shown instead.
        String timeOutTime = order.getCancel_end_time();
        long currentTime = System.currentTimeMillis();
        long deadline = DateFormatHelper.toMillis(timeOutTime);
        if (currentTime < deadline) {
            String formatTime = DateFormatHelper.toChineseMonthDay(timeOutTime);
            errorView.setText(formatTime + "24:00前您都可以选择撤销异常，逾期订单将被确认为无效订单，配送费将返还给您。");
            cancelErrorButton.setVisibility(View.VISIBLE);
            // The cancel button's click listener is set only here, so once the deadline has passed
            // it can never reach onClick.
            cancelErrorButton.setOnClickListener(this);
        } else {
            errorView.setText("橙果总部介入调查该订单，我们会在3天内处理该订单，请等待审查结果。");
            cancelErrorButton.setVisibility(View.GONE);
        }
    }

    public void setListeners() {
        backView.setOnClickListener(this);
    }

    @Override
    public String getPageName() {
        return "ErrorDetailActivity";
    }

    @Override
    public void onClick(View v) {
        // The cancel case logs the same view id as the back case and only opens the confirmation
        // dialog. Nothing is sent until the user confirms.
        switch (v.getId()) {
            case R.id.tv_back:
                // 返回键
                ActionLogger.logClick("img_back", getPageName(), "点击 顶部返回 按钮");
                finish();
                break;
            case R.id.tv_cancel_error:
                ActionLogger.logClick("img_back", getPageName(), "点击 撤销异常 按钮");
                showCancelDialog();
                break;

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_error_detail);

        // initViews has to come before setListeners, because setListeners uses backView, which
        // initViews assigns.
        initViews();
        setListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name matches the one passed to onPageStart in onResume, so each visible period
        // is recorded as one page.
        StatsAgent.onPageEnd("异常详情");
        StatsAgent.onPause(ErrorDetailActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsAgent.onPageStart("异常详情");
        StatsAgent.onResume(ErrorDetailActivity.this);
    }
}
