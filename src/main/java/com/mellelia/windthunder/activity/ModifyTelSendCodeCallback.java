/*
 * Handles the reply to a verification code request in the phone change flow. Success and failure
 * are both logged under the activity's page name. A toast then reports the outcome, and a
 * successful send can start a countdown on the button it was given.
 */
package com.mellelia.windthunder.activity;

import android.widget.TextView;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;
import com.mellelia.windthunder.widget.VerifyCodeCountDownTimer;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reply to a phone-change code request. Only 204 counts as sent; a given send button then counts
 * down for 60 s.
 */
class ModifyTelSendCodeCallback extends ApiCallback<Object> {
    final BaseActivity activity;
    final TextView sendButton;

    ModifyTelSendCodeCallback(ModifyTelActivity activity) {
        // No button is passed, so a successful send shows only the toast.
        this(activity, null);
    }

    ModifyTelSendCodeCallback(BaseActivity activity, TextView sendButton) {
        this.activity = activity;
        this.sendButton = sendButton;
    }

    @Override
    public void success(Object result, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "发送验证码", response);
        if (response.getStatus() == 204) {
            UiUtils.showToast(activity, "已成功发送验证码");
            if (sendButton != null) {
                new VerifyCodeCountDownTimer(sendButton, 60000, 1000).start();
            }
        } else {
            UiUtils.showToast(activity, "发送验证码失败");
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "发送验证码", error);
        // A response on the error means the server answered with an error status; no response
        // means the request failed before any reply.
        UiUtils.showToast(activity, error.getResponse() != null ? "发送验证码失败, 请检查手机号是否正确" : "网络请求失败, 请检查您的网络!");
    }
}
