/*
 * Receives the outcome of the push-token upload started by BaiduPushMessageReceiver.uploadToken. A
 * failure is only written to the Android log, while a success is logged there and also recorded
 * through ActionLogger. Neither path retries or changes any receiver state.
 */
package com.mellelia.windthunder.receiver;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class PushTokenCallback extends ApiCallback<Object> {
    final BaiduPushMessageReceiver receiver;
    PushTokenCallback(BaiduPushMessageReceiver receiver) {
        this.receiver = receiver;
    }
    @Override
    public void failure(RetrofitError retrofitError) {
        Log.i("homecallback","failure;上传百度token失败");
    }
    @Override
    public void success(Object token, Response response) {
        ActionLogger.logCallback("", BaiduPushMessageReceiver.class, "success;上传百度token");
        Log.i("homecallback","上传百度token成功");
    }
}
