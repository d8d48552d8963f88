/*
 * Interceptor for AccountApiClient that adds User-Agent and Device-Info headers to every outgoing
 * request, logging both first. Both values are recomputed from the context for each request rather
 * than cached.
 */
package com.mellelia.windthunder.api;

import android.content.Context;
import android.util.Log;

import com.mellelia.windthunder.util.DeviceInfo;

import retrofit.RequestInterceptor;

class AccountHeaderInterceptor implements RequestInterceptor {
    final AccountApiClient client;
    final Context context;

    AccountHeaderInterceptor(AccountApiClient client, Context context) {
        this.client = client;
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
