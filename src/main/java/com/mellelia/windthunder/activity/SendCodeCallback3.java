package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.widget.VerifyCodeCountDownTimer;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reply to LoginActivity's code request. On 204 the send button counts down for 60 s, so its label
 * no longer reads "获取验证码" until the countdown ends.
 */
class SendCodeCallback3 extends ApiCallback<Object> {
    final LoginActivity activity;

    SendCodeCallback3(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "发送验证码", response);
        if (response.getStatus() == 204) {
            activity.showProgressDialog(activity, "已成功发送验证码", 2);
            new VerifyCodeCountDownTimer(activity.sendCodeButton, 60000, 1000).start();
        } else {
            activity.showProgressDialog(activity, "发送验证码失败", 1);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "发送验证码", error);
        activity.showProgressDialog(activity, "发送验证码失败", 1);
    }
}
