/*
 * Handles resubmission of the shop's review details. Unlike shop creation, any success status is
 * accepted: the returned shop replaces the saved one and the form activity closes. On failure the
 * form stays open with a retry toast, and HTTP and network errors are treated alike.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;
import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ReuploadShopCallback extends ApiCallback {
    final BaseShopFormActivity activity;
    ReuploadShopCallback(BaseShopFormActivity activity) {
        this.activity = activity;
    }
    public void onReuploadSuccess(Shop shop, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "重新上传店铺", response);
        Log.i("callback", "重新上传审核信息成功");
        activity.showSmoothDialog(false);
        // The shop is saved before finish, so it is already in prefs when the activity closes.
        activity.prefs.saveShop(shop);
        activity.finish();
    }
    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "重新上传店铺", error);
        Log.i("callback", "重新上传审核信息失败");
        activity.showSmoothDialog(false);
        Toast.makeText(activity, "重新上传失败，请重试", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void success(Object result, Response response) {
        onReuploadSuccess((Shop) result, response);
    }
}
