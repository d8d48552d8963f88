/*
 * Receives the result of an area lookup and applies it to the ChooseAreaActivity it was built for.
 * On success the activity's area list is refilled and its adapter notified; on failure a short
 * toast is shown. Both paths log the outcome and call showProgressDialog with false.
 */
package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Area;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ChooseAreaCallback extends ApiCallback {
    final ChooseAreaActivity activity;

    ChooseAreaCallback(ChooseAreaActivity activity) {
        this.activity = activity;
    }

    public void showAreas(List<Area> areas, Response response) {
        ActionLogger.logSuccess(activity.getPageTag(), "获取地区信息", response);
        activity.showProgressDialog("", false);
        // Clear before addAll so each successful lookup leaves exactly the returned areas, never a
        // mix with an earlier city's.
        activity.areas.clear();
        activity.areas.addAll(areas);
        activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageTag(), "获取地区信息", error);
        activity.showProgressDialog("", false);
        Toast.makeText(activity, "获取地区信息失败", Toast.LENGTH_SHORT).show();
    }

    @SuppressWarnings("all")
    @Override
    public void success(Object areas, Response response) {
        // Unchecked cast: the element type is whatever Retrofit converted for the service method
        // this callback was passed to.
        showAreas((List<Area>) areas, response);
    }
}
