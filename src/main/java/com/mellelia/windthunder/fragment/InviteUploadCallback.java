/*
 * Reports how a request ended. Failure and success are each written to ActionLogger under the
 * owning fragment's getName() with the same label, and echoed to Logcat under the "callback" tag;
 * nothing else changes.
 */
package com.mellelia.windthunder.fragment;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class InviteUploadCallback extends ApiCallback<Object> {

    private final InviteDeliverFragment fragment;

    InviteUploadCallback(InviteDeliverFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void failure(RetrofitError e) {
        ActionLogger.logFailure(fragment.getName(), "上传邀请速达信息", e);
        Log.i("callback", "上传邀请速达信息失败");
    }

    @Override
    public void success(Object o, Response response) {
        ActionLogger.logSuccess(fragment.getName(), "上传邀请速达信息", response);
        Log.i("callback", "上传邀请速达信息成功");
    }
}
