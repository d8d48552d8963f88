/*
 * Receives the reply to uploading device information from the main screen. On success the returned
 * Stenographers id is logged and stored through PrefsHelper.setStatId. On failure it only logs and
 * shows a toast, and setStatId is not called.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;
import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Stenographers;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

class InitDeviceCallback extends ApiCallback {
    final ThunderMainActivity activity;
    InitDeviceCallback(ThunderMainActivity activity) {
        this.activity = activity;
    }
    public void onDeviceInitialized(final Stenographers stenographers, Response response) {
        ActionLogger.logSuccess(activity.getPageTag(), "初始化设备，上传设备信息", response);
        String id = stenographers.getId();
        Log.i("homecallback", "上传设备ID，初始化设备成功(主界面)id为:" + id);
        PrefsHelper.setStatId(activity, id);
    }
    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageTag(), "初始化设备，上传设备信息", error);
        Log.i("homecallback", "上传设备ID，初始化设备失败");
        Toast.makeText(activity, "初始化设备失败(主界面)", Toast.LENGTH_SHORT).show();
    }
    @Override
    public void success(Object result, Response response) {
        // success receives an untyped result and casts it; a body of any other type would throw
        // ClassCastException here.
        onDeviceInitialized((Stenographers) result, response);
    }
}
