/*
 * Retrofit callback for ComplainWindmanActivity's list. On success it hides the loading dialog,
 * stops the pull-to-refresh animation, puts the returned items into the adapter and sets whether
 * another page can be pulled. On failure it logs, hides the dialog and stops the refresh without
 * telling the user anything.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.ComplainMultiple;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ComplainWindmanFetchCallback extends ApiCallback {
    final ComplainWindmanActivity activity;
    final boolean refresh;

    ComplainWindmanFetchCallback(ComplainWindmanActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void handleWindmanList(List<ComplainMultiple> list, Response response) {
        ActionLogger.logSuccess(activity.getPageTag(),"获取绑定快鸟信息",response);
        DebugLog.logSuccess("获取绑定快鸟信息");
        activity.showSmoothDialog(false);
        activity.contentList.onRefreshComplete();

        // On refresh the adapter's rows are swapped for this page; when loading more, the page is
        // added below the existing rows.
        if(refresh) {
            activity.listAdapter.setItems(list);
        } else {
            activity.listAdapter.addItems(list);
        }
        // A short page, such as 3 items against the threshold of 10, disables pulling from the
        // end; a full page of 10 keeps both directions.
        if(list.size() < 10) {
            activity.contentList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            activity.contentList.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageTag(),"获取绑定快鸟信息", error);
        DebugLog.logFailure("获取绑定快鸟信息");
        activity.showSmoothDialog(false);
        activity.contentList.onRefreshComplete();
    }

    @Override
    public void success(Object windmen, Response response) {
        handleWindmanList((List<ComplainMultiple>)windmen, response);
    }
}
