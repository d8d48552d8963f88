/*
 * Completes sign-in once the user's wallets are loaded. On success it marks the user as logged in,
 * stores the first wallet's id, opens the main screen, and finishes a still-open
 * LoginChooseActivity and then this form. On failure it closes the loading dialog and shows a
 * toast, leaving the user on the form with the logged flag unchanged.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Wallet;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class WalletCallback extends ApiCallback {
    final BaseShopFormActivity activity;
    WalletCallback(BaseShopFormActivity activity) {
        this.activity = activity;
    }
    public void onWalletLoaded(List<Wallet> result, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "获取用户钱包信息", response);
        activity.showSmoothDialog(false);
        activity.prefs.putBoolean("logged", true);
        // Requires a non-empty list; only the first wallet's id is kept.
        activity.prefs.putString("wallet_id", result.get(0).getId());
        activity.startActivity(new Intent(activity, ThunderMainActivity.class));
        // The static instance is checked for null because the login chooser may already be gone.
        if (LoginChooseActivity.instance != null) {
            LoginChooseActivity.instance.finish();
        }
        ActionLogger.logJump("", activity.getPageName(), "ThunderMainActivity", "跳转到 首页");
        activity.finish();
    }
    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "获取用户钱包信息", error);
        activity.showSmoothDialog(false);
        if (error.getResponse() != null) {
            Toast.makeText(activity, "获取用户钱包信息失败, " + "错误码: " + error.getResponse().getStatus(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "网络请求失败, 请检查您的网络!", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void success(Object result, Response response) {
        onWalletLoaded((List) result, response);
    }
}
