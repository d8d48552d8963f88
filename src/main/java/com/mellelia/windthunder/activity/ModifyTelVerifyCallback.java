/*
 * Handles the reply to checking the code sent to the current phone. Any success, whatever its
 * status, is logged and replaces ModifyTelActivity with ModifyTelSubmitActivity; failure is logged
 * and shown in a toast.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/** A matching code for the current phone opens the entry of the new phone. */
class ModifyTelVerifyCallback extends ApiCallback<Object> {
    final ModifyTelActivity activity;

    ModifyTelVerifyCallback(ModifyTelActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Object result, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "校验验证码", response);
        activity.startActivity(new Intent(activity, ModifyTelSubmitActivity.class));
        // Finishing removes the verification screen from the back stack, so going back from the
        // next screen skips it.
        activity.finish();
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "校验验证码", error);
        UiUtils.showToast(activity, error.getResponse() != null ? "验证码有误, 请重试" : "网络请求失败, 请检查您的网络!");
    }
}
