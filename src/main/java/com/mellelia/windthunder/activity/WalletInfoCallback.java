/*
 * Runs the final step of the login chain. It receives the account's wallets, stores the first
 * wallet's id, marks the user as logged in, records divider times, and replaces the login screen
 * with ThunderMainActivity. A failed request hides the dialog and shows a toast, with the HTTP
 * status when a response exists, and leaves the user on the login screen.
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

class WalletInfoCallback extends ApiCallback{
    final BaseLoginActivity activity;

    WalletInfoCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    public void onWalletReceived(List<Wallet> wallets, Response r) {
        ActionLogger.logSuccess(activity.getPageName(), "获取用户钱包信息", r);
        activity.showSmoothDialog(false);
        activity.appPreferences.putString("wallet_id",
                wallets.get(0).getId());
        // logged is written only after wallet_id, so the flag is set only at the end of the token,
        // shop and wallet steps.
        activity.appPreferences.putBoolean("logged", true);
        activity.recordDividerTimes();
        ActionLogger.logJump("", activity.getPageName(), "ThunderMainActivity", "跳转到主界面");
        activity.startActivity(new Intent(activity, ThunderMainActivity.class));
        // Finishing the activity removes the login screen, so going back from the main screen does
        // not return to it.
        activity.finish();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ActionLogger.logFailure(activity.getPageName(), "获取用户钱包信息", retrofitError);
        activity.showSmoothDialog(false);
        if (retrofitError.getResponse() != null) {
            Toast.makeText(
                    activity,
                    "获取用户钱包信息失败, 错误码: "
                            + retrofitError.getResponse().getStatus(),
                    Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "网络请求失败, 请检查您的网络!",
                    Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void success(Object r, Response response) {
        onWalletReceived((List<Wallet>)r, response);
    }
}
