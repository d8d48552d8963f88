/*
 * Applies one page of deliverers with complaints, fetched for the stored shop, to
 * ComplainActivity's pull-to-refresh list. The refresh flag chosen by the caller decides between
 * replacing the adapter's deliverers and appending the new page. After each success the list mode
 * is set from the page size, so loading more from the end is only offered while full pages keep
 * arriving. On failure the refresh state is ended, the dialog call is made and a toast is shown
 * through UiUtils.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.ComplainListDeliver;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ComplainListCallback extends ApiCallback {
    final ComplainActivity activity;
    final boolean refresh;

    ComplainListCallback(ComplainActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void showComplains(List<ComplainListDeliver> complainListDelivers, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "获取投诉风先生列表", response);
        Log.i("callback", "获取投诉风先生列表成功");

        activity.showSmoothDialog(false);
        activity.listView.onRefreshComplete();
        // A refresh replaces everything shown; a load-more keeps earlier pages and adds this one
        // after them.
        if (refresh) {
            activity.adapter.setDelivers(complainListDelivers);
        } else {
            activity.adapter.appendDelivers(complainListDelivers);
        }
        // Fewer than a full page means there is nothing more to load
        if (complainListDelivers.size() < 10) {
            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "获取投诉风先生列表", error);
        Log.i("callback", "获取投诉风先生列表失败");
        activity.showSmoothDialog(false);
        activity.listView.onRefreshComplete();
        // The only user-visible signal of failure here; the list keeps whatever it showed before.
        UiUtils.showToast(activity, "获取投诉风先生列表失败");
    }

    @SuppressWarnings("all")
    @Override
    public void success(Object complainListDelivers, Response response) {
        showComplains((List<ComplainListDeliver>) complainListDelivers, response);
    }
}
