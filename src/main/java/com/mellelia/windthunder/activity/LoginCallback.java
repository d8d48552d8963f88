package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.monitor.MonitorService;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Token;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class LoginCallback extends ApiCallback {
    final BaseLoginActivity loginChooseActivity;

    LoginCallback(BaseLoginActivity loginChooseActivity) {
        this.loginChooseActivity = loginChooseActivity;
    }

    @Override
    public void success(Object o, Response response) {
        handleLogin((Token) o, response);
    }

    public void handleLogin(Token token, Response response) {
        ActionLogger.logSuccess(loginChooseActivity.getPageName(), "手机号登录", response);
        loginChooseActivity.showProgressDialog("",false);

        //保存token
        loginChooseActivity.appPreferences.putString("token", token.getToken());
        loginChooseActivity.appPreferences.putString("user_id",token.getId()+"");
        //把user_id设置到monitor里
        MonitorService.SetUserID(token.getId() + "");

        //获取商铺信息
        loginChooseActivity.fetchShopInfo();
    }


    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(loginChooseActivity.getPageName(), "手机号登录", error);
        loginChooseActivity.showProgressDialog("",false);
        if (error.getResponse() != null && error.getResponse().getStatus() == 422) {
            Toast.makeText(loginChooseActivity, "激活码/验证码有误, 请重试!", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(loginChooseActivity, "登录失败，请检查您的网络和激活码是否有误", Toast.LENGTH_SHORT).show();
        }

    }
}
