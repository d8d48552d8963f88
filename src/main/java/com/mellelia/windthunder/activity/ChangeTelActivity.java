/*
 * Shows the current number, read from the "wind_thunder" preferences under "tel" with "0" as the
 * default, and collects a new number and a code. A code is requested only while the send button
 * still shows its initial label, and ModifyTelSendCodeCallback is given that button. Commit
 * requires a non-empty number and code before verifyCode starts the request chain. Nothing in this
 * class calls updateTel; it sends the ModifyInfo and logs the action.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Login;
import com.mellelia.windthunder.model.ModifyInfo;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.UiUtils;
import com.mellelia.windthunder.widget.LoadingDialog;

/**
 * Changes the shop phone number in three requests: send a code, check it through getCheck, then
 * modifyInfo in updateTel.
 */
public class ChangeTelActivity extends BaseActivity implements View.OnClickListener {

    private ImageView backButton;
    private EditText telInput, codeInput;
    Button sendCodeButton;
    private Button commitButton;

    Shop shop;
    Context context;

    private TextView telText;

    PrefsHelper prefs;

    LoadingDialog loadingDialog;


    /**
     * Only the number goes to getCheck. The whole ModifyInfo, code included, is handed to the
     * callback.
     */
    private void verifyCode(ModifyInfo modifyInfo) {
        VerifyCodeCallback callback = new VerifyCodeCallback(this, modifyInfo);
        ApiClient.getInstance(this).getCheck(modifyInfo.getTel(), callback);
    }


    final void updateTel(ModifyInfo modifyInfo) {
        // Uses the context field, which onCreate sets to this activity.
        UpdateTelCallback callback = new UpdateTelCallback(this, modifyInfo);
        ApiClient.getInstance(context).modifyInfo(modifyInfo, callback);
        // The log entry is written after the request has been handed to ApiClient.
        ActionLogger.logPostRequest(getLogTag(), "修改手机号");
    }

    public String getLogTag() {
        return "ChangeTelActivity";
    }

    public void sendVerifyCode(String tel) {
        Login login = new Login();
        login.setTel(tel);

        // The callback is given the send button along with this activity.
        ModifyTelSendCodeCallback callback = new ModifyTelSendCodeCallback(this, sendCodeButton);

        ApiClient.getInstance(context).sendLoginCode(login, callback);
        ActionLogger.logPostRequest(getLogTag(),"发送验证码");

    }

    public void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        telInput = (EditText) findViewById(R.id.tel_edtxt);
        codeInput = (EditText) findViewById(R.id.code_edtxt);
        sendCodeButton = (Button) findViewById(R.id.bt_send_code);
        commitButton = (Button) findViewById(R.id.bt_commit);

        findViewById(R.id.iv_back).setOnClickListener(new ChangeTelBackListener(this));

        telText = (TextView) findViewById(R.id.tv_tel);
        prefs = new PrefsHelper(context, "wind_thunder");
        // Shows "0" when no number has been stored under "tel".
        telText.setText("当前手机号: " + prefs.getString("tel", "0"));
        shop = prefs.loadShop();
    }

    public void bindListeners() {
        // initViews gave iv_back a ChangeTelBackListener. A View holds only one click listener, so
        // this call replaces it and taps go to onClick, which finishes.
        backButton.setOnClickListener(this);
        codeInput.setOnClickListener(this);
        sendCodeButton.setOnClickListener(this);
        commitButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The number is read and trimmed on every click, whichever view was tapped.
        final String telStr = telInput.getText().toString().trim();
        if ((id == R.id.bt_send_code)) {

            // Compares the button's label, so taps are ignored whenever the label differs from the
            // initial text.
            if (sendCodeButton.getText().toString().equals("获取验证码")) {
                sendVerifyCode(telStr);

            }

        } else if ((id == R.id.bt_commit)) {

            String codeStr = codeInput.getText().toString().trim();

            // The number is checked before the code, so with both fields empty only "请输入手机号" is
            // shown.
            if (!telStr.equals("")) {
                if (!codeStr.equals("")) {

                    ModifyInfo modifyInfo = new ModifyInfo();
                    modifyInfo.setTel(telStr);
                    modifyInfo.setCode(codeStr);
                    verifyCode(modifyInfo);

                } else {

                    UiUtils.showToast(context, "请输入验证码");

                }

            } else {

                UiUtils.showToast(context, "请输入手机号");

            }
        } else if (id == R.id.iv_back) {
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_phone);
        // Must be set before initViews, because PrefsHelper and updateTel use this field.
        context = this;
        initViews();
        bindListeners();

    }
}
