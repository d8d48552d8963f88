/*
 * Handles the shop-creation reply for the form activity. A reply counts as success only when its
 * status is exactly 201; the shop is then saved to prefs and wallet data is fetched as the next
 * step. Any other status, an HTTP error or a network failure ends in a toast.
 */
package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class CreateShopCallback extends ApiCallback {
    final BaseShopFormActivity activity;
    CreateShopCallback(BaseShopFormActivity activity) {
        this.activity = activity;
    }
    public void onShopCreated(Shop shop, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "创建店铺", response);
        activity.showSmoothDialog(false);
        // Example: a 200 reply still arrives in success but is treated as a failure, and the toast
        // shows error code 200.
        if (response.getStatus() == 201) {
            activity.prefs.saveShop(shop);
            activity.fetchWallets();
        } else {
            Toast.makeText(activity, "创建店铺失败, " + "错误码: " + response.getStatus(), Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "创建店铺", error);
        activity.showSmoothDialog(false);
        if (error.getResponse() != null) {
            Toast.makeText(activity, "创建店铺失败, " + "错误码: " + error.getResponse().getStatus(), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(activity, "网络请求失败, 请检查您的网络!", Toast.LENGTH_SHORT).show();
        }
    }
    @Override
    public void success(Object result, Response response) {
        onShopCreated((Shop) result, response);
    }
}
