/*
 * Handles the account info request for HomeFragment. On success it logs, saves the balance and the
 * waiting-payment order count in the fragment's preferences, and then has the fragment redraw its
 * balance area. On failure it logs and shows a toast asking the user to retry. success only
 * forwards to onAccountInfoSuccess, so that method can also be called directly.
 */
package com.mellelia.windthunder.fragment;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.AccountInfo;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class HomeAccountInfoCallback extends ApiCallback<AccountInfo> {
    final HomeFragment homeFragment;

    HomeAccountInfoCallback(HomeFragment homeFragment) {
        super();
        this.homeFragment = homeFragment;
    }

    @Override
    public void success(AccountInfo accountInfo, Response response) {
        onAccountInfoSuccess(accountInfo, response);
    }

    /**
     * The balance and pending-payment count are saved to preferences before the UI update, because
     * tip 22 reads normal_balance back from preferences. The balance is stored as a float string,
     * for example "150.0".
     */
    public void onAccountInfoSuccess(AccountInfo accountInfo, Response response) {
        ActionLogger.logSuccess(homeFragment.getFragmentTag(), "获得账户信息", response);
        Log.i("callback", "获得账户信息成功");
        float balance = accountInfo.getBalance();
        int waitingPayCount = accountInfo.getWait_pay_order_count();

        homeFragment.windPrefs.putString("normal_balance", "" + balance);
        // Saved as an int, unlike the balance, which is saved as a string.
        homeFragment.windPrefs.putInt("wait_pay_order_count", waitingPayCount);

        homeFragment.updateBalanceState(balance, waitingPayCount);
    }


    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(homeFragment.getFragmentTag(), "获得账户信息", error);
        Log.i("callback", "获得账户信息失败");
        // No retry is made here; the toast only asks the user to try again.
        UiUtils.showToast(homeFragment.getActivity(), "获得账户信息失败，请重试");
    }
}
