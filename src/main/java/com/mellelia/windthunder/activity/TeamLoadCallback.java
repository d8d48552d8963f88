/*
 * Handles the nearby teams reply for SubscribeActivity. The activity's list is replaced in place,
 * its adapter is refreshed, and the team count label shows the list size. Failures log and show a
 * toast, and both paths hide the loading dialog.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Subscribe;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Fills the list with the teams near the map position.
 */
class TeamLoadCallback extends ApiCallback<List<Subscribe>> {
    final SubscribeActivity activity;

    TeamLoadCallback(SubscribeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(List<Subscribe> teams, Response response) {
        ActionLogger.logSuccess("SubscribeActivity", "获取附近车队", response);
        activity.showSmoothDialog(false);
        // Cleared and refilled in place, so any adapter holding this list object sees the new
        // teams on notifyDataSetChanged.
        activity.subscribes.clear();
        activity.subscribes.addAll(teams);
        activity.subscribeAdapter.notifyDataSetChanged();
        activity.teamNumView.setText(teams.size() + "");
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure("SubscribeActivity", "获取附近车队", error);
        activity.showSmoothDialog(false);
        UiUtils.showToast(activity, "获取附近车队失败");
    }
}
