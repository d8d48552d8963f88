/*
 * Retrofit callback for one page of notifications in NotificationActivity. On success it hides the
 * first-load dialog and ends the pull-to-refresh. It then filters the page and appends it or
 * replaces the adapter data, and sets the list mode. On failure it logs, ends the refresh and
 * shows a toast.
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

/**
 * A page of notifications: appended when loading more, otherwise it replaces the list.
 */
class AnnounceHandler extends ApiCallback<List<Announce>> {
    final NotificationActivity activity;
    final boolean isLoadMore;

    AnnounceHandler(NotificationActivity activity, boolean isLoadMore) {
        this.activity = activity;
        this.isLoadMore = isLoadMore;
    }

    @Override
    public void success(List<Announce> announces, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "获取消息", response);
        Log.i("callback", "获取消息成功");
        // firstLoad is cleared only on success, so after a failed first load the next result still
        // closes the dialog.
        if (activity.firstLoad) {
            activity.showSmoothDialog(false);
            activity.firstLoad = false;
        }
        activity.listView.onRefreshComplete();
        if (isLoadMore) {
            activity.adapter.appendData(activity.filterAnnounces(announces));
        } else {
            activity.adapter.setData(activity.filterAnnounces(announces));
            // Visibility follows the page as it was received, before filterAnnounces, and only a
            // replace updates it. A page that loads more leaves the empty view as it was.
            activity.emptyView.setVisibility(announces.size() == 0 ? View.VISIBLE : View.GONE);
        }
        // A page of fewer than 10 items counts as the last one, so only pull-down stays and
        // loading more is turned off. With 10 or more items, both directions are enabled.
        activity.listView.setMode(announces.size() < 10 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "获取消息", error);
        if (activity.firstLoad) {
            activity.showSmoothDialog(false);
        }
        // The refresh is ended on failure too, so the list does not stay in its loading state.
        activity.listView.onRefreshComplete();
        UiUtils.showToast(activity, "获取消息失败，请重试");
    }
}
