/*
 * Shows one deliverer's delivery details and lets the merchant mark an order as invalid. Every
 * onResume calls loadDeliverDetails, which requests group details for deliverId and time and hands
 * the reply to WindManDetailCallback. markOrder, from AbnormalMarker, only opens a confirmation
 * dialog. Its submit listener receives the order number and the dialog. markAbnormal sends
 * signError and hands the reply to WindManMarkExceptionCallback. deliverId and time come from the
 * launch intent in initViews, so onCreate must run initViews before the first resume sends a
 * request.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.analytics.stats.StatsAgent;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.AbnormalMarker;
import com.mellelia.windthunder.adapter.GroupDetailsAdapter;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.GroupDetails;
import com.mellelia.windthunder.model.Rate;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.PrefsHelper;

import java.util.HashMap;

public class OrderOneWindManActivity extends BaseActivity implements View.OnClickListener , AbnormalMarker{

    /**
     * A reusable short toast created in onCreate with empty text. It is public, so code outside
     * this class can set its text and show it.
     */
    public Toast toast2;

    private TextView backView;
    ListView orderList;
    private View maskView;
    AlertDialog dialog;

    private PrefsHelper prefs;
    /**
     * Loaded once from the "wind_thunder" preferences in initViews, and false when the key is
     * absent.
     */
    private Boolean isRushHour;

    String deliverId;
    GroupDetailsAdapter adapter;
    GroupDetails groupDetails;
    /**
     * Kept as "" unless the launch intent carries a "time" extra. Both the request and its logged
     * params use whichever value is here.
     */
    String time = "";

    private ApiCallback<Rate> rateCallback = new WindManRateCallback(this);
    private String defaultText = "";

    /**
     * Sends the order number through signError, with the smooth dialog showing, and logs it
     * as a POST request. WindManMarkExceptionCallback receives the result.
     */
    void markAbnormal(String orderNum) {
        // A fresh callback holding this activity is made for each request.
        WindManMarkExceptionCallback callback = new WindManMarkExceptionCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(this).signError(orderNum, callback);
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("order_num" , orderNum);
        ActionLogger.logPostRequest(getPageName(), "标记异常", params);
    }

    // Asks for confirmation before the order is marked as invalid
    private void showMarkDialog(String orderNum, String orderTitle) {

        // This local dialog is separate from the dialog field. Each button listener gets this
        // instance along with the activity.
        AlertDialog dialog = DialogUtil.createDialog(this, R.layout.dialog_common_towbtn, false);

        TextView title = (TextView) dialog.findViewById(R.id.tv_title);
        TextView markContent = (TextView) dialog.findViewById(R.id.tv_message);
        Button markYes = (Button) dialog.findViewById(R.id.btn_submit);
        // The title shows orderTitle. The order number itself goes only to the submit listener.
        title.setText("订单：" + orderTitle);
        markContent.setText("您确定要标记该订单无效吗？无效订单经审核确认后我们会将钱返还到您的账户");
        markYes.setText("是的");
        markYes.setOnClickListener(new WindManDialogSubmitListener(this, orderNum, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new WindManDialogCancelListener(this, dialog));
    }

    /**
     * Uses deliverId and time exactly as initViews left them. A missing "deliver_id" extra leaves
     * deliverId null.
     */
    final void loadDeliverDetails() {
        WindManDetailCallback groupDetailCallback = new WindManDetailCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(this).getGroupDetails(deliverId, time, groupDetailCallback);
        HashMap<String,Object> params = new HashMap<String,Object>();
        params.put("deliver_id", deliverId);
        params.put("time", time);
        ActionLogger.logGetRequest(getPageName(), "获取风先生详情", params);
    }

    public void initViews() {
        backView = (TextView) findViewById(R.id.tv_back);
        orderList = (ListView) findViewById(R.id.lv_order_windman);
        maskView = findViewById(R.id.content_mask_view);
        prefs = new PrefsHelper(this, "wind_thunder");
        isRushHour = prefs.getBoolean("is_rush_hour", false);
        Intent intent = getIntent();
        deliverId = intent.getStringExtra("deliver_id");
        // The order lists send deliver_id alone; time then keeps its "" default.
        if (intent.hasExtra("time")) time = intent.getStringExtra("time");
    }

    @Override
    public void markOrder(String orderNum, String orderTitle) {
        // The AbnormalMarker entry point sends no request here. It only opens the confirmation
        // dialog.
        showMarkDialog(orderNum, orderTitle);
    }

    public void setListeners() {
        backView.setOnClickListener(this);
    }

    public String getPageName() {
        return "OrderOneWindManActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            ActionLogger.logClick("img_back", getPageName() , "点击 顶部返回 按钮");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_one_windman);
        initViews();
        setListeners();
        // Created after initViews and setListeners, so toast2 stays null until onCreate reaches
        // this line.
        toast2 = Toast.makeText(this, "", Toast.LENGTH_SHORT);
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatsAgent.onPageEnd("某个风先生配送详情");
        StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, so returning from another screen reloads the details behind the
        // smooth dialog.
        loadDeliverDetails();

        StatsAgent.onPageStart("某个风先生配送详情");
        StatsAgent.onResume(this);

    }
}
