/*
 * Finishes the login step of registration. The returned token, the user id and the activity's
 * phone number are written to prefs, and only then does shop registration start.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Token;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reply to NewRegisterActivity's login: keeps the token, then registers the shop.
 */
class LoginHandler extends ApiCallback<Token> {
    final NewRegisterActivity activity;

    LoginHandler(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Token token, Response response) {
        activity.prefs.putString("token", token.getToken());
        // Concatenating with an empty string stores the id as text, whatever its numeric type.
        activity.prefs.putString("user_id", "" + token.getId());
        activity.prefs.putString("tel", activity.tel);
        activity.registerShop();
    }

    @Override
    public void failure(RetrofitError error) {
        activity.showProgressDialog(activity, "激活码/验证码有误, 请重试!", 1);
    }
}
