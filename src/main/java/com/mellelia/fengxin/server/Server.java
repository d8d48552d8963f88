/*
 * Builds one lazily created FengXin client and reuses it. Its base URL comes from a system
 * property or the DEBUG flag. Every request it sends carries an Authorization header made from the
 * token saved in shared preferences. The first getFengXinInstance call also creates the
 * preferences helper that the header interceptor reads.
 */
package com.mellelia.fengxin.server;

import android.content.Context;

import com.mellelia.fengxin.util.Constant;
import com.mellelia.fengxin.util.Constant.SharedPrefrence;
import com.mellelia.windthunder.util.PrefsHelper;

import retrofit.RequestInterceptor;
import retrofit.RestAdapter;
import retrofit.client.OkClient;

public class Server {

    private static FengXin fengXinInstance;

     private static PrefsHelper sharedPrefsUtil;

    // Instance of interface return.
    public static FengXin getFengXinInstance(Context context){
        // Only the first call's context is used; later calls return the cached client, so the
        // endpoint is fixed from then on.
        if (fengXinInstance == null) {
            sharedPrefsUtil = new PrefsHelper(context, SharedPrefrence.SHARED_NAME);
            fengXinInstance =  initFengXinRequestHeader().build().create(FengXin.class);
        }
        return fengXinInstance;
    }

    public static String getFengXinServer(){
        // A set "fengxin.server" property overrides both URLs in FengXin.
        return System.getProperty("fengxin.server", Constant.DEBUG ? FengXin.DEV_FX_SERVER_URL : FengXin.FX_SERVER_URL);
    }


    private static RestAdapter.Builder initFengXinRequestHeader(){
        RequestInterceptor requestHeader = null;
        try {
            requestHeader = new RequestInterceptor() {
                @Override
                public void intercept(RequestFacade request) {
                    // The token is read on each request, so one saved after the client is built is
                    // still sent; with none saved, the header holds only the prefix.
                    request.addHeader("Authorization", "token " + sharedPrefsUtil.getString(SharedPrefrence.TOKEN, ""));
                }
            };
        } catch (Exception e) {
            e.printStackTrace();
        }

        RestAdapter.Builder adapter = new RestAdapter.Builder()
                .setEndpoint(getFengXinServer())
                .setClient(new OkClient());

        // Full logging prints the Authorization header, so only in debug builds
        if (Constant.DEBUG) {
            adapter.setLogLevel(RestAdapter.LogLevel.FULL);
        }
        if (requestHeader != null) {
            adapter = adapter.setRequestInterceptor(requestHeader);
        }
        return adapter;
    }
}
