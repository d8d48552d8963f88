/*
 * Handles the server's answer on whether a phone number may register. It either moves on to
 * sending a verification code to that same number or reports the outcome in the activity's dialog.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.CreateCheck;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reply to NewRegisterActivity's phone check: a phone that may still register gets its code sent.
 */
class IsUserRegisterHandler extends ApiCallback<CreateCheck> {
    final NewRegisterActivity activity;
    final String tel;

    IsUserRegisterHandler(NewRegisterActivity activity, String tel) {
        this.activity = activity;
        this.tel = tel;
    }

    @Override
    public void success(CreateCheck check, Response response) {
        // true means the number is free; false leads to the already-registered message.
        if (check.isStatus()) {
            activity.sendCode(tel);
        } else {
            activity.showProgressDialog(activity, "该手机号已注册, 请直接登录!", 1);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        activity.showProgressDialog(activity, "检查手机号失败", 1);
    }
}
