/*
 * Handles the server's reply to a shop-information request for the HomeFragment. A non-empty list
 * stores its first shop in the fragment's preferences and refreshes the shop display. A null or
 * empty list shows a prompt to register. A failure logs, passes the error to
 * DialogUtil.handleError, and shows one or two toasts.
 */
package com.mellelia.windthunder.fragment;

import android.util.Log;
import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.UiUtils;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ShopInfoCallback extends ApiCallback {
    final HomeFragment home;

    ShopInfoCallback(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void success(Object result, Response response) {
        // This is an unchecked cast: the element type is not verified, so a wrong element type
        // only fails when an element is read.
        this.onShopsLoaded((List<Shop>) result, response);
    }

    public void onShopsLoaded(List<Shop> shops, Response response) {
        ActionLogger.logSuccess(home.getFragmentTag(), "获得店铺信息", response);
        Log.i("homecallback", "获得店铺信息成功");
        if (shops != null && !shops.isEmpty()) {
            // Only the first shop is kept, and any other shops in the list are ignored. It is
            // saved before updateShopInfo so the refresh happens after the store.
            home.windPrefs.saveShop(shops.get(0));
            home.updateShopInfo();
        } else {
            Toast.makeText(home.getActivity(), "用户未注册, 请先注册!", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(home.getFragmentTag(), "获得店铺信息", error);
        Log.i("homecallback", "获得店铺信息失败");
        DialogUtil.handleError(error);
        UiUtils.showToast(home.getActivity(), "获取店铺信息失败，请重试");
        // A network failure carries no HTTP response, so only the generic toast appears. A server
        // reply of 500 adds a second toast ending in "500".
        if (error.getResponse() != null){
            Toast.makeText(home.getActivity(), "获取店铺信息失败, 错误码: " + error.getResponse().getStatus(), Toast.LENGTH_SHORT).show();
        }
    }
}
