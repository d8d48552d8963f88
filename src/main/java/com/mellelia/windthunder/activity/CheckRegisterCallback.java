/*
 * Handles the reply to a check of whether the phone number held in activity.tel may register. A
 * positive status sends a verify code to that number and opens the code-entry dialog. A negative
 * status or a failure only shows a toast. The loading dialog is closed on every path.
 */
package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.CreateCheck;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class CheckRegisterCallback extends ApiCallback {
    final BaseShopFormActivity activity;
    CheckRegisterCallback(BaseShopFormActivity activity) {
        this.activity = activity;
    }
    public void onCheckRegisterResult(CreateCheck result, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "检察是否可注册", response);
        activity.showSmoothDialog(false);
        // tel is read from the activity when the reply arrives, so it must still hold the number
        // that was checked.
        if (result.isStatus()) {
            activity.sendVerifyCode(activity.tel);
            activity.showCheckCodeDialog(activity.tel);
        } else {
            Toast.makeText(activity, "该手机号已注册, 请直接登录!", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "检察是否可注册", error);
        activity.showSmoothDialog(false);
        // A non-null response means the server answered with an HTTP status, which is shown; null
        // means no response arrived at all.
        if (error.getResponse() != null) {
            Toast.makeText(activity, "检查手机号是否可用失败, " + "错误码: " + error.getResponse().getStatus(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "网络请求失败, 请检查您的网络!", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void success(Object result, Response response) {
        onCheckRegisterResult((CreateCheck) result, response);
    }
}
