/*
 * Wraps SendCodeHandler for LoginActivity, bound to its send-code button. It adds an action-log
 * entry before the shared success or failure handling runs.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reply to LoginActivity's code request, logged first. On 204 the send button counts down for 60 s,
 * so its label no longer reads "获取验证码" until the countdown ends.
 */
class LoginSendCodeCallback extends SendCodeHandler {

    LoginSendCodeCallback(LoginActivity activity) {
        super(activity, activity.sendCodeButton);
    }

    @Override
    public void success(Object o, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "发送验证码", response);
        // The log entry is written before the shared handling, so it is recorded even if that
        // handling throws.
        super.success(o, response);
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "发送验证码", error);
        super.failure(error);
    }
}
