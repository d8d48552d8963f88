/*
 * Runs the second step of the login chain shared by login activities, after the token has been
 * stored. It receives the account's shop list, saves the first shop to appPreferences together
 * with its subscriber phone under "tel", and then moves on to fetching wallet info. An empty list
 * or a failed request stops the chain with a toast. The progress dialog is hidden on every path.
 */
package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ShopInfoCallback extends ApiCallback{
    final BaseLoginActivity activity;

    ShopInfoCallback(BaseLoginActivity activity) {
        this.activity = activity;
    }

    public void onShopsReceived(List<Shop> shopList, Response r) {
        ActionLogger.logSuccess(activity.getPageName(), "获取店铺信息", r);
        activity.showSmoothDialog(false);
        if (shopList != null && !shopList.isEmpty()) {
            // Only the first shop is used; any further entries are ignored.
            activity.appPreferences.saveShop(shopList.get(0));
            // The login phone: the activation-code login learns it only here.
            activity.appPreferences.putString("tel", shopList.get(0).getSubscriber_tel());
            activity.fetchWalletInfo();
        } else {
            Toast.makeText(activity, "用户未注册, 请先注册!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ActionLogger.logFailure(activity.getPageName(), "获取店铺信息", retrofitError);
        activity.showSmoothDialog(false);
        // With a response the toast shows its HTTP status; without one it reports a network
        // failure.
        if (retrofitError.getResponse() != null) {
            Toast.makeText(activity,
                    "获取店铺信息失败, 错误码: " + retrofitError.getResponse().getStatus(),
                    Toast.LENGTH_SHORT)
                    .show();
        } else {
            Toast.makeText(activity, "网络请求失败, 请检查您的网络!", Toast.LENGTH_SHORT)
                    .show();
        }
    }

    @Override
    public void success(Object r, Response response) {
        onShopsReceived((List<Shop>)r, response);
    }
}
