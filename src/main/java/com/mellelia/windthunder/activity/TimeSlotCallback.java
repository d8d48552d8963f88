/*
 * Handles the time slot reply for SelectTimeActivity. Loading stops, the activity's options are
 * replaced with the server's list, and they are shown through a new ShopTypeAdapter. A failure
 * stops loading and shows a toast.
 */
package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.windthunder.adapter.ShopTypeAdapter;
import com.mellelia.windthunder.api.ApiCallback;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Lists the time slots the server offers.
 */
class TimeSlotCallback extends ApiCallback<List<String>> {
    final SelectTimeActivity activity;

    TimeSlotCallback(SelectTimeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(List<String> times, Response response) {
        activity.setLoading(false);
        // Clearing first means a repeated request shows only the latest slots, not the old ones
        // twice.
        activity.timeOptions.clear();
        activity.timeOptions.addAll(times);
        activity.timeAdapter = new ShopTypeAdapter(activity.context, activity.timeOptions);
        activity.timeList.setAdapter(activity.timeAdapter);
    }

    @Override
    public void failure(RetrofitError error) {
        activity.setLoading(false);
        Toast.makeText(activity, "获取时间失败", Toast.LENGTH_SHORT).show();
    }
}
