/*
 * Receives the result of a revoke request made by ComplainHistoryAdapter.revokeComplaint. A
 * failure is logged and shown as a retry toast. A success is logged, passed to the adapter's
 * RevokeListener, and then shown as a success toast.
 */
package com.mellelia.windthunder.adapter;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class RevokeCallback extends ApiCallback<Object> {
    final ComplainHistoryAdapter adapter;

    RevokeCallback(ComplainHistoryAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(adapter.getName(), "撤销投诉", error);

        Log.i("callback", "撤销投诉失败");
        UiUtils.showToast(adapter.context, "撤销投诉失败，请重试");
    }

    @Override
    public void success(Object result, Response response) {
        ActionLogger.logSuccess(adapter.getName(), "撤销投诉", response);

        Log.i("callback", "撤销投诉成功");
        // The adapter's listener must already be set through setListener when this runs.
        adapter.listener.onRevoked();
        UiUtils.showToast(adapter.context, "撤销投诉成功");
    }
}
