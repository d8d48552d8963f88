/*
 * Receives the account-info response for AccountFragment. On success it writes the balance to the
 * wallet preferences and to the balance text. On failure it logs and shows a retry toast, and both
 * stay as they were. success() only casts the body and passes it to handleAccountInfo.
 */
package com.mellelia.windthunder.fragment;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.AccountInfo;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 获取账户信息成功失败
 */
class AccountInfoCallback extends ApiCallback {
    final AccountFragment fragment;

    AccountInfoCallback(AccountFragment fragment) {
        this.fragment = fragment;
    }

    public void handleAccountInfo(AccountInfo info, Response response) {
        ActionLogger.logSuccess(fragment.getPageName(), "获得账户信息", response);
        Log.i("callback", "获得账户信息成功");
        // The float becomes text by string concatenation, so 12.5f is stored and shown as "12.5",
        // and 10f as "10.0".
        float balance = info.getBalance();
        fragment.walletPrefs.putString("normal_balance", balance + "");
        fragment.balanceText.setText(balance + "");
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(fragment.getPageName(), "获得账户信息", error);
        Log.i("callback", "获得账户信息失败");
        UiUtils.showToast(fragment.getActivity(), "获得账户信息失败，请重试");
    }

    @Override
    public void success(Object o, Response response) {
        handleAccountInfo((AccountInfo) o, response);
    }
}
