/*
 * Handles the reply to the home screen's device-registration upload. On success the returned
 * Stenographers id is stored as the stat id through PrefsHelper. On failure the base ApiCallback
 * handling runs first, then a log entry and a short toast follow.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;
import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Stenographers;
import com.mellelia.windthunder.util.PrefsHelper;

import retrofit.RetrofitError;
import retrofit.client.Response;

class DeviceInitCallback extends ApiCallback {
    final HomeNewActivity homeActivity;

    DeviceInitCallback(HomeNewActivity homeNewActivity) {
        this.homeActivity = homeNewActivity;
    }

    @Override
    public void success(Object o, Response response) {
        // The response body is cast to Stenographers, so a body of any other type throws
        // ClassCastException here.
        handleDeviceRegistered((Stenographers) o, response);
    }

    public void handleDeviceRegistered(Stenographers stenographers, Response response) {
        String id = stenographers.getId();
        Log.i("homecallback", "上传设备ID，初始化设备成功(主界面)id为:" + id);
        //初始化设备
        PrefsHelper.setStatId(homeActivity, id);
    }


    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        Log.i("homecallback", "上传设备ID，初始化设备失败");
        Toast.makeText(homeActivity, "初始化设备失败(主界面)", Toast.LENGTH_SHORT).show();
    }

}
