/*
 * Retrofit callback for the list of managers shown by ComplainManagerActivity. On success it
 * rebuilds the activity's complainList with placeholder items that hold only an id, and asks the
 * activity to fetch each manager's details by position; those replies fill in the placeholders
 * later. It also hides the loading dialog, ends the pull-to-refresh animation and decides whether
 * pulling for a further page stays possible. On failure it logs, hides the dialog, shows a toast
 * and ends the refresh.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.ComplainMultiple;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;
import com.mellelia.windthunder.util.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ComplainManagerFetchCallback extends ApiCallback {

    final ComplainManagerActivity activity;
    /**
     * Passed unchanged to each requestManagerInfo call, where the detail reply uses it to replace
     * or append adapter rows.
     */
    final boolean refresh;

    ComplainManagerFetchCallback(ComplainManagerActivity activity, boolean refresh) {
        this.activity = activity;
        this.refresh = refresh;
    }

    public void handleComplainList(List<ComplainMultiple> list, Response response) {
        ActionLogger.logSuccess(activity.getPageTag(),"获取配送经理",response);
        DebugLog.logSuccess("获取配送经理");
        activity.showSmoothDialog(false);
        activity.contentList.onRefreshComplete();
        // The list is cleared even when refresh is false, so the index passed to requestManagerInfo
        // always equals the item's position.
        activity.complainList.clear();
        for (int i = 0; i < list.size(); i++) {
            String masterId = list.get(i).getId();
            // A fresh item carries only the id; name and avatar are set later by the detail reply
            // for this index.
            ComplainMultiple item = new ComplainMultiple();
            item.setId(masterId);
            activity.complainList.add(item);
            activity.requestManagerInfo(masterId, i, refresh);
        }
        // A page shorter than 10 items is treated as the last one, so only pull-from-start stays
        // enabled; with 10 or more, pulling from the end also loads the next page.
        if(list.size() < 10) {
            activity.contentList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            activity.contentList.setMode(PullToRefreshBase.Mode.BOTH);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageTag(),"获取配送经理", error);
        DebugLog.logFailure("获取配送经理");
        activity.showSmoothDialog(false);
        UiUtils.showToast(activity, "获取配送经理失败");
        activity.contentList.onRefreshComplete();
    }

    @Override
    public void success(Object managers, Response response) {
        // The unchecked cast assumes the reply body is a list of ComplainMultiple; any other type
        // throws ClassCastException inside the handler.
        handleComplainList((List<ComplainMultiple>)managers, response);
    }
}
