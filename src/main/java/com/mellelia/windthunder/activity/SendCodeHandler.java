/*
 * Handles the server's reply to a verification-code request. Only a 204 status counts as sent. Any
 * other status, or a failed call, shows the failure dialog and leaves the button as it was.
 */
package com.mellelia.windthunder.activity;

import android.widget.Button;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.widget.VerifyCodeCountDownTimer;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reply to a code request (NewRegisterActivity's, and LoginActivity's through LoginSendCodeCallback):
 * on 204 the send button counts down for 60 s.
 */
class SendCodeHandler extends ApiCallback<Object> {
    final BaseActivity activity;
    final Button sendCodeButton;

    /**
     * Takes the button from the register screen itself. The two-argument form lets other screens
     * pass their own button.
     */
    SendCodeHandler(NewRegisterActivity activity) {
        this(activity, activity.sendCodeButton);
    }

    SendCodeHandler(BaseActivity activity, Button sendCodeButton) {
        this.activity = activity;
        this.sendCodeButton = sendCodeButton;
    }

    @Override
    public void success(Object o, Response response) {
        if (response.getStatus() == 204) {
            activity.showProgressDialog(activity, "已成功发送验证码", 2);
            // A 1000 ms interval over 60000 ms gives 60 ticks. A new timer is started each time,
            // on the button given at construction.
            new VerifyCodeCountDownTimer(sendCodeButton, 60000, 1000).start();
        } else {
            activity.showProgressDialog(activity, "发送验证码失败", 1);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        activity.showProgressDialog(activity, "发送验证码失败", 1);
    }
}
