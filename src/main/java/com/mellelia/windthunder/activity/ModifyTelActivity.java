/*
 * Verifies the current phone number with an SMS code before it is changed. onCreate reads the
 * number from an intent extra, shows it masked, and requests the first code at once. The resend
 * button greys itself out, starts a countdown and asks for another code. Submit passes the typed
 * code together with the same number to ApiClient.verifyCode, and both requests read the tel field
 * set in onCreate.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.api.ApiClient;

public class ModifyTelActivity extends BaseActivity implements View.OnClickListener {
    private EditText codeInput;
    private TextView telText;
    private String tel;
    Button resendButton;

    /**
     * Asks the server for a new code for tel; it runs once from onCreate and again on every resend
     * click.
     */
    private void sendVerificationCode() {
        ModifyTelSendCodeCallback sendCodeCallback = new ModifyTelSendCodeCallback(this);
        ApiClient.getInstance(this).requestVerificationCode(tel, sendCodeCallback);
    }

    private void submitTelChange() {
        ModifyTelVerifyCallback verifyCodeCallback = new ModifyTelVerifyCallback(this);
        String code = codeInput.getText().toString().trim();
        ApiClient.getInstance(this).verifyCode(code, tel, verifyCodeCallback);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back:
                finish();
                break;
            case R.id.btn_resend:
                // The button is restyled and disabled before the countdown starts, so further taps
                // cannot fire more code requests while it runs.
                resendButton.setBackgroundResource(R.drawable.selector_bg_white_border_light_grey);
                resendButton.setTextColor(getResources().getColor(R.color.text_grey_light));
                resendButton.setEnabled(false);
                // 60 second countdown, ticking every second, before resending is allowed again
                new ResendCountDown(this, 60 * 1000, 1000).start();
                sendVerificationCode();
                break;
            case R.id.btn_submit:
                submitTelChange();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_modify_tel);
        telText = (TextView) findViewById(R.id.tv_tel);
        codeInput = (EditText) findViewById(R.id.et_verification_code);
        resendButton = (Button) findViewById(R.id.btn_resend);

        findViewById(R.id.tv_back).setOnClickListener(this);
        resendButton.setOnClickListener(this);
        findViewById(R.id.btn_submit).setOnClickListener(this);

        // MyShopActivity puts the trimmed text of its phone field under this key. The display
        // keeps the first three and the last four characters, so 12345678901 is shown as
        // 123****8901.
        tel = getIntent().getStringExtra("com.mellelia.windthunder.EXTRA_TEL");
        telText.setText("已向您目前的注册手机号 "
                + tel.substring(0, 3)
                + "****"
                + tel.substring(tel.length() - 4, tel.length())
                + " 发送了验证码");

        sendVerificationCode();
    }
}
