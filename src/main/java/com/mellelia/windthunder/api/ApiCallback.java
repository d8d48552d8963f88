/*
 * Generic Retrofit Callback base whose default success and failure only write a fixed log line;
 * the screen callbacks subclass it and override both. Its constructor also creates an ordered
 * header map and a minute-precision date format.
 */
package com.mellelia.windthunder.api;

import android.util.Log;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.LinkedHashMap;
import java.util.Map;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

public class ApiCallback<T> implements Callback<T> {
    private Map<String, String> headers;
    private DateFormat dateFormat;

    public ApiCallback() {
        this.headers = new LinkedHashMap();
        this.dateFormat = new SimpleDateFormat("yyyy-MM-dd/HH:mm");
    }

    @Override
    public void failure(RetrofitError error) {
        Log.i("callback", "失败");
    }

    @Override
    public void success(T result, Response response) {
        Log.i("callback", "成功");
    }
}
