/*
 * Receives the result of LoginChooseActivity's device initialisation request. The raw success
 * callback casts its result to Stenographers and passes it to onDeviceInitialized, which logs the
 * action and stores the returned id in preferences. Failure logs the error and shows a short
 * toast.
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

/**
 * Stores the device id returned by device initialisation. It does not touch the progress dialog.
 */
class LoginDeviceInitCallback extends ApiCallback {
    final LoginChooseActivity activity;

    LoginDeviceInitCallback(LoginChooseActivity activity) {
        this.activity = activity;
    }

    public void onDeviceInitialized(Stenographers stenographers, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "初始化设备，上传设备信息", response);
        Log.i("push", "初始化设备成功");
        String stid = stenographers.getId();
        Log.i("push", stid);
        // The returned id is saved via setStatId, so later runs can read it.
        PrefsHelper.setStatId(activity,stid);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ActionLogger.logFailure(activity.getPageName(), "初始化设备，上传设备信息", retrofitError);
        Log.i("push","初始化设备失败");
        Toast.makeText(activity, "初始化设备失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(Object result, Response response) {
        // The callback is raw, so this cast is unchecked; a result of any other type throws
        // ClassCastException here.
        onDeviceInitialized((Stenographers) result, response);
    }
}
