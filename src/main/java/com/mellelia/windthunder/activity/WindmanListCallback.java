/*
 * Fills MyWindManActivity's list of bound couriers page by page. A callback built with loadMore
 * appends the received page to the adapter; otherwise it replaces the whole list. In either case
 * the dialog and refresh indicator stop, and the list's pull mode is set from the page size. A
 * failure only stops the dialog and indicator, leaving the list as it was.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Windman;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class WindmanListCallback extends ApiCallback{
    final MyWindManActivity activity;
    final boolean loadMore;

    WindmanListCallback(MyWindManActivity activity, boolean loadMore) {
        this.activity = activity;
        this.loadMore = loadMore;
    }

    public void onWindmenLoaded(List<Windman> windmen, Response r) {
        ActionLogger.logSuccess(activity.getPageName(), "获取绑定配送员信息", r);
        DebugLog.logSuccess("获取绑定配送员信息");
        activity.showSmoothDialog(false);
        activity.listView.onRefreshComplete();
        if (loadMore) {
            activity.adapter.addWindmen(windmen);
        } else {
            activity.adapter.setWindmen(windmen);
        }
        // a short page means there is nothing more to load
        if (windmen.size() < 10){
            activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            // A page of 10 or more items, for example exactly 10, allows pulling from the end as
            // well as the start, so another page can be requested. A page of 7 leaves only
            // pull-down refresh.
            activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ActionLogger.logFailure(activity.getPageName(), "获取绑定配送员信息", retrofitError);
        DebugLog.logFailure("获取绑定配送员信息");
        activity.showSmoothDialog(false);
        activity.listView.onRefreshComplete();
    }

    @Override
    public void success(Object r, Response response) {
        onWindmenLoaded((List<Windman>) r, response);
    }
}
