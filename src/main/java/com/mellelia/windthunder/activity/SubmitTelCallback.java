/*
 * Handles the check of a new login phone on ModifyTelSubmitActivity. When the server's CreateCheck
 * status is true, the activity's verifyTel goes on with the same number; otherwise an error dialog
 * is shown. Failures log and show a network message.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.CreateCheck;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

/** A phone that no account uses yet goes on to the change; a used one stops with a message. */
class SubmitTelCallback extends ApiCallback<CreateCheck> {
    final ModifyTelSubmitActivity activity;
    final String newTel;

    /**
     * newTel is kept so that the number passed on is the one that was checked, even if the input
     * changes meanwhile.
     */
    SubmitTelCallback(ModifyTelSubmitActivity activity, String newTel) {
        this.activity = activity;
        this.newTel = newTel;
    }

    @Override
    public void success(CreateCheck check, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "检查手机号", response);
        if (check.isStatus()) {
            activity.verifyTel(newTel);
        } else {
            activity.showProgressDialog(activity, "该手机号已注册", 1);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "检查手机号", error);
        activity.showProgressDialog(activity, "网络请求失败, 请检查您的网络!", 1);
    }
}
