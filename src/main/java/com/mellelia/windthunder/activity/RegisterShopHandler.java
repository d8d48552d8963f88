/*
 * Completes registration. On success, the shop is saved, the logged-in flag is set and
 * ThunderMainActivity replaces the registration screen. On failure, only a dialog is shown.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Shop;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Reply to NewRegisterActivity's shop registration: keeps the shop and opens the main screen.
 */
class RegisterShopHandler extends ApiCallback<Shop> {
    final NewRegisterActivity activity;

    RegisterShopHandler(NewRegisterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Shop shop, Response response) {
        activity.showProgressDialog(activity, "注册成功", 2);
        activity.prefs.saveShop(shop);
        // Written after saveShop, so the flag is set only once the shop has been stored.
        activity.prefs.putBoolean("logged", true);
        activity.startActivity(new Intent(activity, ThunderMainActivity.class));
        activity.finish();
    }

    @Override
    public void failure(RetrofitError error) {
        activity.showProgressDialog(activity, "注册失败，请重试", 1);
    }
}
