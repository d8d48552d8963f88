/*
 * Callback for the server mark-read request that only writes the outcome to the log under the tag
 * "callback"; the response body is ignored and nothing is retried.
 */
package com.mellelia.windthunder.util;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

final class MarkReadCallback extends ApiCallback<Object> {
    @Override
    public void failure(RetrofitError error) {
        Log.i("callback", "标记已读失败");
    }

    @Override
    public void success(Object o, Response response) {
        Log.i("callback", "标记已读成功");
    }
}
