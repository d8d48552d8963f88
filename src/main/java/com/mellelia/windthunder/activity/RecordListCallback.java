/*
 * Receives one page of back records for BackRecordActivity. Both outcomes clear the loading flag
 * and end the refresh animation. A success replaces or extends the shared records list, notifies
 * the adapter and sets the pull mode from the page size.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.BackRecord;
import com.mellelia.windthunder.util.UiUtils;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 返还记录：下拉刷新替换列表，上拉加载追加
 */
class RecordListCallback extends ApiCallback<List<BackRecord>> {
    final BackRecordActivity activity;
    final Boolean isPulledDown;

    RecordListCallback(BackRecordActivity activity, Boolean isPulledDown) {
        this.activity = activity;
        this.isPulledDown = isPulledDown;
    }

    @Override
    public void success(List<BackRecord> records, Response response) {
        Log.i("callback", "获取返还记录成功");
        activity.setLoading(false);
        activity.listView.onRefreshComplete();
        if (isPulledDown) {
            // A pull-down starts over, so the old rows are removed before the new page is added.
            activity.records.clear();
        }
        activity.records.addAll(records);
        activity.adapter.notifyDataSetChanged();
        // A page of fewer than ten rows is treated as the last one, so pull-up is switched off.
        // For example, 7 rows give PULL_FROM_START and 10 rows give BOTH.
        activity.listView.setMode(records.size() < 10 ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void failure(RetrofitError error) {
        Log.i("callback", "获取返还记录失败");
        activity.setLoading(false);
        activity.listView.onRefreshComplete();
        UiUtils.showToast(activity, "获取返还记录失败，请重试");
    }
}
