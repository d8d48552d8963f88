/*
 * Lazily created, process-wide client for account calls. It builds a Retrofit adapter whose
 * endpoint can be overridden through the windthunder.api system property and whose interceptor
 * adds device headers. Each call passes a "token "-prefixed string read from the "wind_thunder"
 * preference store. Unlike ApiClient, it installs no error handler and no custom HTTP client.
 */
package com.mellelia.windthunder.api;

import android.content.Context;

import com.mellelia.windthunder.model.AccountEmpire;
import com.mellelia.windthunder.util.PrefsHelper;

import java.util.List;

import retrofit.RestAdapter;

public class AccountApiClient {
    private static AccountApiClient instance = null;
    private PrefsHelper prefs;
    private RestAdapter restAdapter;
    private WindthunderApi service;

    private AccountApiClient(Context context) {
        this.prefs = new PrefsHelper(context, "wind_thunder");
        AccountHeaderInterceptor headerInterceptor = new AccountHeaderInterceptor(this, context);
        this.restAdapter = new RestAdapter.Builder()
                .setEndpoint(System.getProperty("windthunder.api", "http://api.service.example:8888"))
                .setRequestInterceptor(headerInterceptor)
                .build();
        this.restAdapter.setLogLevel(RestAdapter.LogLevel.BASIC);
        this.service = this.restAdapter.create(WindthunderApi.class);
    }

    public static AccountApiClient getInstance(Context context) {
        // Only the context passed on the first call is kept, by the preferences and the
        // interceptor; later calls ignore their argument.
        if (instance == null) {
            instance = new AccountApiClient(context);
        }
        return instance;
    }

    public String getToken() {
        // The token is read on every call, so a token saved after this client was built still
        // applies to the next request.
        return "token " + prefs.getString("token", "");
    }

    public void getAccountEmpires(String userId, ApiCallback<List<AccountEmpire>> accountEmpiresApiCallback) {
        service.getUserEmpire(getToken(), userId, accountEmpiresApiCallback);
    }
}
