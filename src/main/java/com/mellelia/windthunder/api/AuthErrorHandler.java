/*
 * Error handler installed by ApiClient that treats an HTTP 401 as a lost session. It clears the
 * "wind_thunder" store that holds the token and ids, then starts LaunchActivity with CLEAR_TOP.
 * Every error, 401 or not, is returned unchanged, so the callback's failure still runs.
 */
package com.mellelia.windthunder.api;

import android.content.Context;
import android.content.Intent;

import com.mellelia.windthunder.activity.LaunchActivity;
import com.mellelia.windthunder.util.PrefsHelper;

import retrofit.ErrorHandler;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AuthErrorHandler implements ErrorHandler {
    final ApiClient apiClient;
    final Context context;

    AuthErrorHandler(ApiClient apiClient, Context context) {
        this.apiClient = apiClient;
        this.context = context;
    }

    @Override
    public Throwable handleError(RetrofitError cause) {
        Response response = cause.getResponse();
        // On 401 the stored session is cleared and the launch screen is shown again
        if (response != null && response.getStatus() == 401) {
            PrefsHelper prefs = new PrefsHelper(context, "wind_thunder");
            prefs.clear();
            Intent intent = new Intent(context, LaunchActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            context.startActivity(intent);
        }

        return cause;
    }
}
