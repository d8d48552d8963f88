/*
 * Handles the reply to the activation-code login. On success it hides the progress dialog, stores
 * the token and user id in appPreferences, tags the monitor service with that id, and continues
 * the login chain by asking the activity to fetch shop info. On failure it hides the dialog and
 * shows a toast.
 */
package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.monitor.MonitorService;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Token;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ActivationLoginCallback extends ApiCallback {
    final LoginChooseActivity activity;

    ActivationLoginCallback(LoginChooseActivity activity) {
        this.activity = activity;
    }

    public void onTokenReceived(Token token, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "激活码登录", response);
        activity.showSmoothDialog(false);
        activity.appPreferences.putString("token",
                token.getToken());
        activity.appPreferences.putString("user_id",
                "" + token.getId());
        MonitorService.SetUserID("" + token.getId());
        activity.fetchShopInfo();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ActionLogger.logFailure(activity.getPageName(), "激活码登录", retrofitError);
        activity.showSmoothDialog(false);
        // A 422 status is read as a wrong code; any other status, or no response at all as on a
        // network error, gets the generic message.
        if (retrofitError.getResponse() != null &&
                retrofitError.getResponse().getStatus() == 422) {
            Toast.makeText(activity,
                    "激活码/验证码有误, 请重试!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "登录失败，请检查您的网络和激活码是否有误", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void success(Object result, Response response) {
        onTokenReceived((Token) result, response);
    }
}
