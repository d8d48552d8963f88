/*
 * Handles the phone login made from a shop form screen. On success it stores the token, the user
 * id and the phone in the activity's prefs, hands the user id to MonitorService and goes on to
 * createShop. On failure it logs and shows a toast. Either way, the activity's loading dialog is
 * hidden first.
 */
package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.monitor.MonitorService;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Token;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ShopFormLoginCallback extends ApiCallback {
    final BaseShopFormActivity activity;
    ShopFormLoginCallback(BaseShopFormActivity activity) {
        this.activity = activity;
    }
    public void onLoginSuccess(Token token, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "手机号登录", response);
        activity.showSmoothDialog(false);
        activity.prefs.putString("token", token.getToken());
        activity.prefs.putString("user_id", "" + token.getId());
        activity.prefs.putString("tel", activity.tel);
        MonitorService.SetUserID("" + token.getId());
        activity.createShop();
    }
    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "手机号登录", error);
        activity.showSmoothDialog(false);
        // A 404 reply means the code was rejected. No response at all, or any other status, gets
        // the general network-or-code message.
        if (error.getResponse() != null && error.getResponse().getStatus() == 404) {
            Toast.makeText(activity, "激活码/验证码有误, 请重试!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "注册失败，请检查网络或者验证码!", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void success(Object result, Response response) {
        onLoginSuccess((Token) result, response);
    }
}
