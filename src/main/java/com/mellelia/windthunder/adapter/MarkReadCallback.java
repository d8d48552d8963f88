/*
 * Retrofit callback for a mark-as-read request made for AnnounceAdapter. Both outcomes are only
 * logged to ActionLogger and Logcat, and the response body is ignored, so nothing on screen
 * changes either way.
 */
package com.mellelia.windthunder.adapter;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class MarkReadCallback extends ApiCallback<Object> {
    final AnnounceAdapter owner;

    MarkReadCallback(AnnounceAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void failure(RetrofitError e) {
        ActionLogger.logCallback("", AnnounceAdapter.class, "failure;标记已读");
        Log.i("callback", "标记已读失败");
    }

    @Override
    public void success(Object o, Response response) {
        ActionLogger.logCallback("", AnnounceAdapter.class, "success;标记已读");
        Log.i("callback", "标记已读成功");
    }
}
