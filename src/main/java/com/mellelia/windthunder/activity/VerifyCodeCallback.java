/*
 * Handles the check of a new phone on ChangeTelActivity. A true CreateCheck status passes the
 * ModifyInfo, with its code, to updateTel, while false shows a toast that the number is taken.
 * Failures log under the activity's log tag and show a network toast.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.CreateCheck;
import com.mellelia.windthunder.model.ModifyInfo;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/** A phone that no account uses yet goes on to the change with its code. */
class VerifyCodeCallback extends ApiCallback<CreateCheck> {
    final ChangeTelActivity activity;
    final ModifyInfo modifyInfo;

    /**
     * modifyInfo is given before the check and passed on unchanged, so the update sends exactly
     * what was checked.
     */
    VerifyCodeCallback(ChangeTelActivity activity, ModifyInfo modifyInfo) {
        this.activity = activity;
        this.modifyInfo = modifyInfo;
    }

    @Override
    public void success(CreateCheck check, Response response) {
        ActionLogger.logSuccess(activity.getLogTag(), "检查手机号", response);
        if (check.isStatus()) {
            activity.updateTel(modifyInfo);
        } else {
            UiUtils.showToast(activity, "该手机号已注册");
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getLogTag(), "检查手机号", error);
        UiUtils.showToast(activity, "网络请求失败, 请检查您的网络!");
    }
}
