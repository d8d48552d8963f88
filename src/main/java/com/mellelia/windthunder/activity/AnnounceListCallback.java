/*
 * Handles the reply to an announcement list request for AnnounceActivity, either replacing the
 * adapter's data or appending to it depending on the flag given at construction. success forwards
 * to handleAnnounceSuccess, which hides the loading dialog once, ends the pull-to-refresh
 * animation, passes the results through the activity's markReadStatus and sets the pull mode from
 * the page size. failure ends the refresh and shows a retry toast.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;
import android.view.View;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Announce;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class AnnounceListCallback extends ApiCallback<List<Announce>> {
    final AnnounceActivity activity;
    /**
     * True for a load-more request that adds to the current list; false for a fresh load that
     * replaces it.
     */
    final boolean append;

    AnnounceListCallback(AnnounceActivity activity, boolean append) {
        this.activity = activity;
        this.append = append;
    }

    public void handleAnnounceSuccess(List<Announce> announceResults, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "获取消息", response);
        Log.i("callback", "获取消息成功");
        // showLoading is cleared here, so later refreshes of the same screen skip hiding the
        // dialog.
        if (activity.showLoading) {
            activity.showSmoothDialog(false);
            activity.showLoading = false;
        }

        activity.announceList.onRefreshComplete();

        if (append) {
            activity.adapter.appendData(activity.markReadStatus(announceResults));
        } else {
            activity.adapter.setData(activity.markReadStatus(announceResults));
            // The empty layout is only shown on a replacing load with no results; appending zero
            // items leaves it as it is.
            if (announceResults.size() == 0) {
                activity.emptyLayout.setVisibility(View.VISIBLE);
            }
        }
        // A page shorter than 10 is taken as the last one, so pulling from the end is turned off:
        // 7 results give PULL_FROM_START, while 10 give BOTH.
        if (announceResults.size() < 10) {
            activity.announceList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            activity.announceList.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ActionLogger.logFailure(activity.getPageName(), "获取消息", retrofitError);
        Log.i("callback", "获取消息失败");
        if (activity.showLoading) {
            activity.showSmoothDialog(false);
        }
        activity.announceList.onRefreshComplete();
        UiUtils.showToast(activity, "获取消息失败，请重试");
    }

    @Override
    public void success(List<Announce> announces, Response response) {
        handleAnnounceSuccess(announces,response);
    }
}
