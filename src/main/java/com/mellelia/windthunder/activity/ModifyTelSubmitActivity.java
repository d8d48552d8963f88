/*
 * Collects a new phone number and changes it in two server steps. Submit trims the input and shows
 * a toast when it is empty. Otherwise it shows a progress dialog and calls submitNewTel, which
 * runs ApiClient.getCheck; the later step, verifyTel, calls ApiClient.changeTel. Leaving by the
 * back arrow or the system Back key opens a two-button confirm dialog instead of closing the
 * screen.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.UiUtils;

public class ModifyTelSubmitActivity extends BaseActivity implements View.OnClickListener {
    EditText telInput;

    /**
     * getCheck is called first. SubmitTelCallback keeps newTel for the later step.
     */
    private void submitNewTel(String newTel) {
        SubmitTelCallback submitTelCallback = new SubmitTelCallback(this, newTel);
        ApiClient.getInstance(this).getCheck(newTel, submitTelCallback);
    }

    public String getPageName() {
        return "ModifyTelSubmitActivity";
    }

    /**
     * Builds the dialog from the shared two-button layout and fills in the title, message and
     * confirm label here. The confirm and cancel listeners are each given both this activity and
     * the dialog.
     */
    private void showDiscardDialog() {
        AlertDialog dialog = DialogUtil.createDialog(this, R.layout.dialog_common_towbtn, false);
        TextView dialogTitle = (TextView) dialog.findViewById(R.id.tv_title);
        TextView dialogMessage = (TextView) dialog.findViewById(R.id.tv_message);
        Button confirmBtn = (Button) dialog.findViewById(R.id.btn_submit);
        dialogTitle.setText("小提示");
        dialogMessage.setText("返回将会放弃修改，确定放弃本次修改？");
        confirmBtn.setText("确定");
        confirmBtn.setOnClickListener(new DiscardConfirmListener(this, dialog));
        dialog.findViewById(R.id.btn_cancel).setOnClickListener(new DiscardCancelListener(this, dialog));
    }

    /**
     * Because super is not called, the system Back key does not finish the activity; the confirm
     * dialog's buttons handle that choice instead.
     */
    @Override
    public void onBackPressed() {
        showDiscardDialog();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                showDiscardDialog();
                break;
            case R.id.btn_submit:
                String newTel = telInput.getText().toString().trim();
                if (TextUtils.isEmpty(newTel)) {
                    UiUtils.showToast(this, "请输入新的手机号");
                } else {
                    showProgressDialog(this, "发送中...", 0);
                    submitNewTel(newTel);
                }
                break;
        }
    }

    /**
     * Package-visible and final, so other classes in this package can start the changeTel step
     * that follows getCheck.
     */
    final void verifyTel(String newTel) {
        TelChangeCallback callback = new TelChangeCallback(this);
        ApiClient.getInstance(this).changeTel(newTel, callback);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_tel_submit);
        telInput = (EditText) findViewById(R.id.et_tel);
        findViewById(R.id.tv_back).setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);
    }

}
