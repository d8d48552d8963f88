/*
 * Handles the reply that carries delivery turnover for the HomeFragment. On success it writes the
 * turnover and the distribution expenses into the fragment's two text views. On failure it logs
 * and shows a toast and leaves the views as they were.
 */
package com.mellelia.windthunder.fragment;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Turnover;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class TurnoverCallback extends ApiCallback {
    final HomeFragment home;

    TurnoverCallback(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void success(Object result, Response response) {
        this.onTurnoverLoaded((Turnover) result, response);
    }

    public void onTurnoverLoaded(Turnover turnover, Response response) {
        ActionLogger.logSuccess(home.getFragmentTag(), "获取配送营业额", response);
        DebugLog.logSuccess("获取配送营业额");
        // Concatenating with an empty string turns the numeric value into text. Passing an int
        // straight to setText would instead be read as a resource id.
        home.turnoverTodayView.setText("" + turnover.getTurnover());
        home.distributionExpensesView.setText("" + turnover.getDistribution_expenses());
    }


    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(home.getFragmentTag(), "获取配送营业额", error);
        DebugLog.logFailure("获取配送营业额");
        // The views keep their previous values on failure, not zeros.
        UiUtils.showToast(home.getActivity(), "获取配送营业额 失败");
    }
}
