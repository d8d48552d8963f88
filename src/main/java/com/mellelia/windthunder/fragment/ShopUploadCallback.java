/*
 * Receives the result of the shop upload started in InviteShopFragment.uploadShopInfo. Both
 * outcomes are logged to ActionLogger under the page name and to Logcat, with no retry and nothing
 * shown to the user.
 */
package com.mellelia.windthunder.fragment;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ShopUploadCallback extends ApiCallback<Object> {

    private final InviteShopFragment fragment;

    ShopUploadCallback(InviteShopFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failure(RetrofitError e) {
        ActionLogger.logFailure(fragment.getPageName(), "上传邀请商户信息", e);
        Log.i("callback", "上传邀请商户信息失败");
    }

    @Override
    public void success(Object o, Response response) {
        ActionLogger.logSuccess(fragment.getPageName(), "上传邀请商户信息", response);
        Log.i("callback", "上传邀请商户信息成功");
    }
}
