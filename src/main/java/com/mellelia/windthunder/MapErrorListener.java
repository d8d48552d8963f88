/*
 * Receives the Baidu map engine's general callbacks and only logs the network and permission error
 * codes under the tag "map"; nothing is retried or shown to the user.
 */
package com.mellelia.windthunder;

import android.util.Log;

import com.baidu.mapapi.MKGeneralListener;

/**
 * 地图引擎的网络和授权错误只写入日志
 */
public class MapErrorListener implements MKGeneralListener {

    @Override
    public void onGetNetworkState(int error) {
        Log.i("map", "网络出错：" + error);
    }

    @Override
    public void onGetPermissionState(int error) {
        Log.i("map", "授权Key出错：" + error);
    }
}
