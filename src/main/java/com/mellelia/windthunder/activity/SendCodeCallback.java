/*
 * Handles the reply to a request for an SMS verification code. After logging and hiding the
 * progress dialog, it treats a 204 reply as sent. Without the countdown flag it swaps the phone
 * dialog for the code-check dialog for the same number; with the flag it starts a 60-second
 * countdown, ticking each second, on resendText.
 */
package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;
import com.mellelia.windthunder.widget.VerifyCodeCountDownTimer;

import retrofit.RetrofitError;
import retrofit.client.Response;

class SendCodeCallback extends ApiCallback<Object> {
    final LoginChooseActivity activity;
    /**
     * When false, a successful send switches dialogs, which is how the send button in the phone
     * dialog calls it. When true, the dialog stays as it is and only the countdown starts.
     */
    final boolean startCountdown;
    final String phone;

    SendCodeCallback(LoginChooseActivity activity, boolean startCountdown, String phone) {
        this.activity = activity;
        this.startCountdown = startCountdown;
        this.phone = phone;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ActionLogger.logFailure(activity.getPageName(), "发送验证码", retrofitError);
        DebugLog.logFailure("发送验证码");
        activity.showSmoothDialog(false);
        // Any HTTP error response is taken to mean a bad phone number; only a missing response is
        // reported as a network problem.
        if (retrofitError.getResponse() != null) {
            Toast.makeText(activity, "请输入正确的手机号",
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "网络请求失败, 请检查您的网络!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void success(Object r, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "发送验证码", response);
        DebugLog.logSuccess("发送验证码");
        activity.showSmoothDialog(false);
        // Success is decided by status alone: a 2xx reply other than 204, such as 200, still shows
        // the failure toast.
        if (response.getStatus() == 204) {
            Toast.makeText(activity, "已成功发送验证码", Toast.LENGTH_SHORT).show();
            if (!startCountdown) {
                activity.phoneLoginDialog.dismiss();
                activity.showCheckCodeDialog(phone);
            } else {
                activity.codeCountdown = new VerifyCodeCountDownTimer(activity.resendText, 60000, 1000);
                activity.codeCountdown.start();
            }
        } else {
            Toast.makeText(activity,
                    "发送验证码失败, 请检察手机号是否正确",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
