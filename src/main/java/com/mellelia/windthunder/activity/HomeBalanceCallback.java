/*
 * Receives the wallet balance for the home screen. The normal balance updates the activity's
 * balance display and is cached under normal_balance in the activity's prefsHelper. Failure runs
 * the base handling, logs and shows a toast.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;
import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.WalletBalances;

import retrofit.RetrofitError;
import retrofit.client.Response;

class HomeBalanceCallback extends ApiCallback {
    final HomeNewActivity homeActivity;

    HomeBalanceCallback(HomeNewActivity homeNewActivity) {
        this.homeActivity = homeNewActivity;
    }

    @Override
    public void success(Object o, Response response) {
        handleBalance((WalletBalances) o, response);
    }

    public void handleBalance(WalletBalances walletBalances, Response response) {
        Log.i("homecallback", "获得余额信息成功");
        float currentBalance = walletBalances.getNormal_balance();

        //更新余额信息
        homeActivity.updateBalanceStatus(currentBalance);
        // The value is stored via string concatenation, so 12.5f is saved as "12.5", and readers
        // must parse it back as a float.
        homeActivity.prefsHelper.putString("normal_balance", currentBalance + "");
    }


    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        Log.i("homecallback", "获得余额信息失败");
        Toast.makeText(homeActivity, "余额信息获取失败", Toast.LENGTH_SHORT).show();
    }

}
