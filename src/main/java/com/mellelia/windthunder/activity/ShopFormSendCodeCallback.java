/*
 * Reports the result of a verification-code request on a shop form screen. The loading dialog is
 * hidden, the outcome is logged, and a toast tells the user. Only a 204 counts as sent.
 */
package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ShopFormSendCodeCallback extends ApiCallback<Object> {
    final BaseShopFormActivity activity;
    ShopFormSendCodeCallback(BaseShopFormActivity activity) {
        this.activity = activity;
    }
    @Override
    public void failure(RetrofitError error) {
        activity.showSmoothDialog(false);
        ActionLogger.logFailure(activity.getPageName(), "发送验证码", error);
        // A response means the server answered with an error, so its status is shown. No response
        // means the request never got a reply.
        if (error.getResponse() != null) {
            Toast.makeText(activity, "发送验证码失败, " + "错误码: " + error.getResponse().getStatus(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "网络请求失败, 请检查您的网络!", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void success(Object empty, Response response) {
        activity.showSmoothDialog(false);
        ActionLogger.logSuccess(activity.getPageName(), "发送验证码", response);
        // Other success statuses, such as 200, are still shown as failures with their code.
        if (response.getStatus() == 204) {
            Toast.makeText(activity, "已成功发送验证码", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "发送验证码失败, " + "错误码: " + response.getStatus(), Toast.LENGTH_SHORT).show();
        }
    }
}
