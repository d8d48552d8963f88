/*
 * Completes a phone-number login for BaseLoginActivity. Success hides the progress dialog, saves
 * the token and user id to the app preferences, passes the user id to MonitorService, then fetches
 * shop info. Failure hides the dialog and picks a toast message by HTTP status.
 */
package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.monitor.MonitorService;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Token;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class LoginCallback extends ApiCallback {
    final BaseLoginActivity activity;

    LoginCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object o, Response response) {
        handleLogin((Token) o, response);
    }

    public void handleLogin(Token token, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "手机号登录", response);
        activity.showProgressDialog("",false);

        //保存token
        activity.appPreferences.putString("token", token.getToken());
        activity.appPreferences.putString("user_id",token.getId()+"");
        //把user_id设置到monitor里
        MonitorService.SetUserID(token.getId() + "");

        //获取商铺信息
        activity.fetchShopInfo();
    }


    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "手机号登录", error);
        activity.showProgressDialog("",false);
        // A 422 reply is shown as a wrong activation or verification code. A missing response or
        // any other status gets the general network-or-code message.
        if (error.getResponse() != null && error.getResponse().getStatus() == 422) {
            Toast.makeText(activity, "激活码/验证码有误, 请重试!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "登录失败，请检查您的网络和激活码是否有误", Toast.LENGTH_SHORT).show();
        }

    }
}
