/*
 * Receives the team list for RightMenuFragment and hands it to the adapter. An empty list shows
 * the no-team layout; otherwise the team layout shows, with the first team's name in teamNameText.
 * A failure only logs, so the views keep the state they had.
 */
package com.mellelia.windthunder.fragment;

import android.util.Log;
import android.view.View;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Team;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 获取配送队——成功失败
 */
class TeamCallback extends ApiCallback {

    final RightMenuFragment fragment;

    TeamCallback(RightMenuFragment fragment) {
        this.fragment = fragment;
    }

    public void handleTeams(List<Team> teamList, Response response) {
        ActionLogger.logCallback("", RightMenuFragment.class, "success;获取配送队");
        Log.i("callback", "获取配送队成功");
        // The adapter is given the list even when it is empty, before the layouts are switched.
        fragment.teamAdapter.setTeams(teamList);//更新数据
        if (teamList.size() == 0) {
            fragment.teamLayout.setVisibility(View.GONE);
            fragment.noTeamLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.teamLayout.setVisibility(View.VISIBLE);
            fragment.noTeamLayout.setVisibility(View.GONE);
            fragment.teamNameText.setText(teamList.get(0).getTeam_name());//显示第一个配送队名字
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logCallback("", RightMenuFragment.class, "failure;获取配送队");
        Log.i("callback", "获取配送队失败");
    }

    @Override
    public void success(Object o, Response response) {
        handleTeams((List) o, response);
    }
}
