/*
 * Interceptor used by ApiClient: before each request it derives User-Agent and Device-Info from
 * the context, logs them and adds them as headers. It adds no token; ApiClient passes the
 * authorization string to each service method instead.
 */
package com.mellelia.windthunder.api;

import android.content.Context;
import android.util.Log;

import com.mellelia.windthunder.util.DeviceInfo;

import retrofit.RequestInterceptor;

class HeaderInterceptor implements RequestInterceptor {
    final ApiClient apiClient;
    final Context context;

    HeaderInterceptor(ApiClient apiClient, Context context) {
        this.apiClient = apiClient;
        this.context = context;
    }

    @Override
    public void intercept(RequestFacade request) {
        String userAgent = DeviceInfo.getUserAgent(context);
        String deviceInfo = DeviceInfo.getDeviceInfo(context);
        Log.i("header", "User-Agent:" + userAgent);
        Log.i("header", "Device-Info:" + deviceInfo);
        request.addHeader("User-Agent", userAgent);
        request.addHeader("Device-Info", deviceInfo);
    }
}
