/*
 * Lets a shop file a complaint against a courier, another shop or a delivery manager. Tapping a
 * target row opens a picker activity with request code 1, 2 or 3. onActivityResult stores the
 * picked id and name with a type of mrwind, windthunder or manager, and updateTargetView shows
 * that target's reason group and greys out the others. On submit, collectReason reads the checked
 * radio or the free-text box, and submitComplaint sends a Complaint whose origin is the stored
 * shop id. The hotline row dials a phone number, and page analytics start on resume and end on
 * pause.
 */
package com.mellelia.windthunder.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Complaint;
import com.mellelia.windthunder.model.ComplaintObject;
import com.mellelia.windthunder.model.Origin;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.UiUtils;
import com.analytics.agent.Analytics;

//配送员投诉-商户投诉-配送经理投诉

public class ReportAndComplainActivity extends BaseActivity implements View.OnClickListener {
    private TextView backText;
    private LinearLayout telLayout, windmanLayout, shopLayout, managerLayout;
    private TextView windmanTag, windmanName, shopTag, shopName, managerTag, managerName;
    private ImageView windmanArrow, shopArrow, managerArrow;
    private LinearLayout windmanReasonLayout, shopReasonLayout, managerReasonLayout;
    private RadioButton windmanReason1, windmanReason2, windmanReason3;
    private RadioButton shopReason1, shopReason2, managerReason1, managerReason2, managerReason3;
    private EditText windmanReasonInput, shopReasonInput, managerReasonInput;
    private Button submitButton;
    /**
     * Holds the selected target and reason. The first three are set only in onActivityResult, and
     * complaintReason only in collectReason.
     */
    private String targetId, targetType, targetName, complaintReason;
    private PrefsHelper prefs;


    /**
     * 更新选中的投诉对象
     *
     * @param type 投诉对象(mrwind/windthunder/manager)
     */
    private void updateTargetView(String type) {
        // Enabling submit here makes the button active once any target has been picked. A type
        // outside the three known values changes no other view.
        submitButton.setEnabled(true);

        // Each branch shows one reason group, colours its own tag black and shows the target name.
        // It greys the other two tags and hides their names.
        if (type.equals("mrwind")) {

            windmanReasonLayout.setVisibility(View.VISIBLE);
            shopReasonLayout.setVisibility(View.GONE);
            managerReasonLayout.setVisibility(View.GONE);

            windmanTag.setTextColor(getResources().getColor(R.color.text_black_new));
            windmanName.setVisibility(View.VISIBLE);
            windmanName.setText(targetName);

            shopTag.setTextColor(getResources().getColor(R.color.text_grey_new));
            shopName.setVisibility(View.GONE);

            managerTag.setTextColor(getResources().getColor(R.color.text_grey_new));
            managerName.setVisibility(View.GONE);

        } else if (type.equals("windthunder")) {
            windmanReasonLayout.setVisibility(View.GONE);
            shopReasonLayout.setVisibility(View.VISIBLE);
            managerReasonLayout.setVisibility(View.GONE);

            windmanTag.setTextColor(getResources().getColor(R.color.text_grey_new));
            windmanName.setVisibility(View.GONE);

            shopTag.setTextColor(getResources().getColor(R.color.text_black_new));
            shopName.setVisibility(View.VISIBLE);
            shopName.setText(targetName);

            managerTag.setTextColor(getResources().getColor(R.color.text_grey_new));
            managerName.setVisibility(View.GONE);

        } else if (type.equals("manager")) {

            windmanReasonLayout.setVisibility(View.GONE);
            shopReasonLayout.setVisibility(View.GONE);
            managerReasonLayout.setVisibility(View.VISIBLE);

            windmanTag.setTextColor(getResources().getColor(R.color.text_grey_new));
            windmanName.setVisibility(View.GONE);

            shopTag.setTextColor(getResources().getColor(R.color.text_grey_new));
            shopName.setVisibility(View.GONE);

            managerTag.setTextColor(getResources().getColor(R.color.text_black_new));
            managerName.setVisibility(View.VISIBLE);
            managerName.setText(targetName);
        }
    }


    /**
     * Reads the reason for the current targetType. A checked preset radio gives its own label,
     * while the last radio in each group takes the text typed into that group's input box. If no
     * radio in the group is checked, complaintReason keeps its earlier value. targetType must be
     * non-null here, which onClick checks before calling.
     */
    private void collectReason() {//获得投诉原因
        if (targetType.equals("mrwind")) {
            if (windmanReason1.isChecked()) {
                complaintReason = windmanReason1.getText().toString().trim();
            } else if (windmanReason2.isChecked()) {
                complaintReason = windmanReason2.getText().toString().trim();
            } else if (windmanReason3.isChecked()) {
                // The third courier option uses the typed text, so choosing it with an empty box
                // gives an empty reason that onClick rejects.
                complaintReason = windmanReasonInput.getText().toString().trim();
            }

        } else if (targetType.equals("windthunder")) {
            if (shopReason1.isChecked()) {
                complaintReason = shopReason1.getText().toString().trim();
            } else if (shopReason2.isChecked()) {
                // For shops, the second option is the free-text one.
                complaintReason = shopReasonInput.getText().toString().trim();
            }

        } else if (targetType.equals("manager")) {
            if (managerReason1.isChecked()) {
                complaintReason = managerReason1.getText().toString().trim();
            } else if (managerReason2.isChecked()) {
                complaintReason = managerReason2.getText().toString().trim();
            } else if (managerReason3.isChecked()) {
                complaintReason = managerReasonInput.getText().toString().trim();
            }
        }
    }

    /**
     * 提交配送员/店铺/配送经理投诉单
     */
    private void submitComplaint() {
        // The complainant is this shop, with type windthunder and its id read from preferences
        // under shop_id (empty string if absent). The complained-about object is the target picked
        // in onActivityResult.
        ComplainCallback callback = new ComplainCallback(this);
        String shopId = prefs.getString("shop_id", "");
        Complaint complaint = new Complaint();
        Origin origin = new Origin();
        origin.setId(shopId);
        origin.setType("windthunder");
        ComplaintObject target = new ComplaintObject();
        target.setId(targetId);
        target.setType(targetType);
        complaint.setOrigin(origin);
        complaint.setObject(target);
        complaint.setContent(complaintReason);
        // 创建模式对话框
        showSmoothDialog(true);
        // The modal progress dialog has already been shown when the request is sent, and
        // ComplainCallback receives the response.
        ApiClient.getInstance(this).submitComplaint(complaint, callback); // 提交投诉单
        ActionLogger.logPostRequest(getPageName(), "提交投诉");
        // Writes both sides of the complaint and its reason to the debug log.
        DebugLog.logMessage("投诉方ID:" + complaint.getOrigin().getId() + "\n投诉方Type:" + complaint.getOrigin().getType() + "\n被投诉方ID:" + complaint.getObject().getId() + "\n被投诉方Type:" + complaint.getObject().getType() + "\n投诉原因" + complaint.getContent());
    }

    /**
     * The dialog's submit button is wired to ComplainDialogClickListener, which receives both this
     * activity and the dialog.
     */
    final void showSuccessDialog() {//弹出投诉成功对话框
        AlertDialog mDialog = DialogUtil.createAlertDialog("投诉成功！", "投诉成功，云骑士总部会尽快为您处理！", "确定", this, false);
        mDialog.findViewById(R.id.btn_submit).setOnClickListener(new ComplainDialogClickListener(this, mDialog));
    }

    /**
     * Looks up every view of the three target rows and reason groups. registerListeners and
     * updateTargetView use them, so this must run first.
     */
    public void initViews() {
        backText = (TextView) findViewById(R.id.tv_back);
        telLayout = (LinearLayout) findViewById(R.id.ll_complain_tel);

        windmanLayout = (LinearLayout) findViewById(R.id.ll_complain_windman);
        shopLayout = (LinearLayout) findViewById(R.id.ll_complain_shop);
        managerLayout = (LinearLayout) findViewById(R.id.ll_complain_delivery_manager);

        windmanTag = (TextView) findViewById(R.id.tv_windman_tag);
        windmanName = (TextView) findViewById(R.id.tv_windman_name);
        windmanArrow = (ImageView) findViewById(R.id.img_windman_arrow);

        shopTag = (TextView) findViewById(R.id.tv_shop_tag);
        shopName = (TextView) findViewById(R.id.tv_shop_name);
        shopArrow = (ImageView) findViewById(R.id.img_shop_arrow);

        managerTag = (TextView) findViewById(R.id.tv_delivery_manager_tag);
        managerName = (TextView) findViewById(R.id.tv_delivery_manager_name);
        managerArrow = (ImageView) findViewById(R.id.img_delivery_manager_arrow);

        windmanReasonLayout = (LinearLayout) findViewById(R.id.ll_complain_windman_reason);
        windmanReason1 = (RadioButton) findViewById(R.id.rb_complain_windman_1);
        windmanReason2 = (RadioButton) findViewById(R.id.rb_complain_windman_2);
        windmanReason3 = (RadioButton) findViewById(R.id.rb_complain_windman_3);
        windmanReasonInput = (EditText) findViewById(R.id.et_complain_windman);

        shopReasonLayout = (LinearLayout) findViewById(R.id.ll_complain_shop_reason);
        shopReason1 = (RadioButton) findViewById(R.id.rb_complain_shop_1);
        shopReason2 = (RadioButton) findViewById(R.id.rb_complain_shop_2);
        shopReasonInput = (EditText) findViewById(R.id.et_complain_shop);

        managerReasonLayout = (LinearLayout) findViewById(R.id.ll_complain_delivery_manager_reason);
        managerReason1 = (RadioButton) findViewById(R.id.rb_complain_delivery_manager_1);
        managerReason2 = (RadioButton) findViewById(R.id.rb_complain_delivery_manager_2);
        managerReason3 = (RadioButton) findViewById(R.id.rb_complain_delivery_manager_3);
        managerReasonInput = (EditText) findViewById(R.id.et_complain_delivery_manager);

        submitButton = (Button) findViewById(R.id.btn_submit);

        // Preferences are opened under the wind_thunder name, and submitComplaint reads the shop
        // id from them.
        prefs = new PrefsHelper(this, "wind_thunder");
    }

    /**
     * Only the back text, hotline row, three target rows and submit button get click handlers. The
     * radio buttons are read only at submit time.
     */
    public void registerListeners() {
        backText.setOnClickListener(this);
        telLayout.setOnClickListener(this);
        windmanLayout.setOnClickListener(this);
        shopLayout.setOnClickListener(this);
        managerLayout.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }


    // 页面名称
    public String getPageName() {
        return "ReportAndComplainActivity";
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes match those used in onClick: 1 for the courier picker, 2 for the shop
        // picker and 3 for the manager picker. A cancelled picker or any other code leaves the
        // earlier selection in place. For example, picking a courier sets targetType to mrwind and
        // shows the courier reason group.
        if (requestCode == 1
                && resultCode == Activity.RESULT_OK) {
            targetId = data.getStringExtra("com.mellelia.windthunder.EXTRA_ID");
            targetType = "mrwind";
            targetName = data.getStringExtra("com.mellelia.windthunder.EXTRA_NAME");
            updateTargetView("mrwind");

        } else if (requestCode == 2
                && resultCode == Activity.RESULT_OK) {

            targetId = data.getStringExtra("com.mellelia.windthunder.EXTRA_ID");
            targetType = "windthunder";
            targetName = data.getStringExtra("com.mellelia.windthunder.EXTRA_NAME");
            updateTargetView("windthunder");

        } else if (requestCode == 3
                && resultCode == Activity.RESULT_OK) {

            targetId = data.getStringExtra("com.mellelia.windthunder.EXTRA_ID");
            targetType = "manager";
            targetName = data.getStringExtra("com.mellelia.windthunder.EXTRA_NAME");
            updateTargetView("manager");
        }
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();

        if (id == R.id.tv_back) {
            finish();

        } else if (id == R.id.ll_complain_tel) {
            ActionLogger.logClick("ll_complain_tel", getPageName(), "点击 投诉热线");
            UiUtils.dialPhone(this, "4000000000");

        } else if (id == R.id.ll_complain_windman) {
            ActionLogger.logClick("ll_complain_windman", getPageName(), "点击 云骑士");
            ActionLogger.logJump("", getPageName(), "跳转到 投诉云骑士 页");
            // Request code 1 links this picker to the first branch of onActivityResult; codes 2
            // and 3 below do the same for shops and managers.
            startActivityForResult(new Intent(this, ComplainWindmanActivity.class),
                    1);

        } else if (id == R.id.ll_complain_shop) {
            ActionLogger.logClick("ll_complain_shop", getPageName(), "点击 商户");
            ActionLogger.logJump("", getPageName(), "跳转到 投诉商户 页");
            startActivityForResult(new Intent(this, ComplainShopActivity.class),
                    2);

        } else if (id == R.id.ll_complain_delivery_manager) {
            ActionLogger.logClick("ll_complain_delivery_manager", getPageName(), "点击 配送经理");
            ActionLogger.logJump("", getPageName(), "跳转到 投诉配送经理 页");
            startActivityForResult(new Intent(this, ComplainManagerActivity.class),
                    3);

        } else if (id == R.id.btn_submit) {
            // The target is checked first, then the reason, and only one toast is shown.
            if (TextUtils.isEmpty(targetType)) {
                UiUtils.showToast(this, "请选择投诉对象");
                return;
            }
            // The target check must come first, because collectReason calls targetType.equals and
            // a null type would throw.
            collectReason();
            // A reason that is empty or was never set stops here with a toast, for example the
            // free-text option with nothing typed.
            if (TextUtils.isEmpty(complaintReason)) {
                UiUtils.showToast(this, "请选择投诉原因");

            } else {
                submitComplaint(); // 提交投诉单

            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_and_complain);
        initViews();
        registerListeners();
    }

    @Override
    protected void onPause() {
        // The page-end and pause events here pair with the page-start and resume events in
        // onResume.
        super.onPause();

        Analytics.onPageEnd("投诉举报");
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        Analytics.onPageStart("投诉举报");
        Analytics.onResume(this);
    }
}
