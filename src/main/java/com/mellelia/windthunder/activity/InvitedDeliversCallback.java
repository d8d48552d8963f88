/*
 * Handles a page of already-invited Recommend records for InvitedDeliversActivity. Both outcomes
 * dismiss the activity's loading dialog and end the pull-to-refresh animation. On success the page
 * counter advances and the records are appended or replace the list, depending on loadMore. The
 * list's pull mode is then chosen from the page size.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Recommend;
import com.mellelia.windthunder.util.ActionLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import retrofit.RetrofitError;
import retrofit.client.Response;

class InvitedDeliversCallback extends ApiCallback {
    /**
     * True when this reply is for a further page, so results are appended instead of replacing the
     * list.
     */
    final boolean loadMore;
    final InvitedDeliversActivity invitedDeliversActivity;

    InvitedDeliversCallback(InvitedDeliversActivity invitedDeliversActivity, boolean loadMore) {
        this.invitedDeliversActivity = invitedDeliversActivity;
        this.loadMore = loadMore;
    }

    @Override
    public void success(Object o, Response response) {
        handleInvitedDelivers((Recommend) o, response);
    }

    public void handleInvitedDelivers(Recommend recommend, Response response) {
        ActionLogger.logCallback("", invitedDeliversActivity.getPageName(), "success;获取已邀请的风先生");
        invitedDeliversActivity.showSmoothDialog(false);
        Log.i("callback", "获取已邀请的风先生成功");
        invitedDeliversActivity.listView.onRefreshComplete();

        // The counter advances on every success, even when the reply carries no records.
        invitedDeliversActivity.pageNumber++;
        if (loadMore) {
            invitedDeliversActivity.adapter.appendRecommend(recommend);
        } else {
            invitedDeliversActivity.adapter.setRecommend(recommend);
        }

        //下拉刷新数目
        if (recommend != null && recommend.getRecords() != null) {
            // Fewer than 10 records is read as the last page. For example, 7 records leaves only
            // pull-down refresh, while 10 also re-enables pull-up loading.
            if (recommend.getRecords().size() < 10) {
                invitedDeliversActivity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);   //无更多数据
            } else {
                invitedDeliversActivity.listView.setMode(PullToRefreshBase.Mode.BOTH);
            }
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logCallback("", invitedDeliversActivity.getPageName(), "failure;获取已邀请的风先生");
        invitedDeliversActivity.showSmoothDialog(false);
        Log.i("callback", "获取已邀请的风先生失败");
        invitedDeliversActivity.listView.onRefreshComplete();
    }


}
