/*
 * Applies one page of complaint history from the server to ComplainHistoryActivity's
 * pull-to-refresh list. The refresh flag, fixed at construction, decides whether the page replaces
 * the adapter's contents or is appended after them. Success and failure both log, call
 * showSmoothDialog(false) and end the list's refresh state. Only success then switches the list's
 * mode, allowing or blocking further loading from the end.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.ComplainHistory;
import com.mellelia.windthunder.util.ActionLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ComplainHistoryCallback extends ApiCallback {
    final ComplainHistoryActivity activity;
    final boolean refresh;

    ComplainHistoryCallback(ComplainHistoryActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void showHistory(List<ComplainHistory> history, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "投诉历史", response);
        Log.i("callback", "获得投诉历史成功");
        activity.showSmoothDialog(false);
        // Called on failure as well, so the pull gesture is always released whatever the request
        // outcome.
        activity.listView.onRefreshComplete();
        if (refresh) {
            activity.adapter.setHistories(history);
        } else {
            activity.adapter.appendHistories(history);
        }
        // Fewer than a full page means there is nothing more to load
        if (history.size() < 10) {
            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "投诉历史", error);
        Log.i("callback", "获得投诉历史失败");
        activity.showSmoothDialog(false);
        activity.listView.onRefreshComplete();
    }

    @SuppressWarnings("all")
    @Override
    public void success(Object history, Response response) {
        showHistory((List<ComplainHistory>) history, response);
    }
}
