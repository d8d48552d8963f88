/*
 * Callback for a page of cash-back records on CashBackHistroyActivity, with loadMore choosing
 * append or replace. Success advances currentPage, updates the record adapter, shows the empty
 * layout only for an empty first page, and sets the pull mode. Failure ends the refresh and shows
 * a retry toast.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.CashBack;
import com.mellelia.windthunder.util.ActionLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class CashBackRecordCallback extends ApiCallback<List<CashBack>> {
	final CashBackHistroyActivity activity;
	final boolean loadMore;
	
	CashBackRecordCallback(CashBackHistroyActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}
	
	@Override
	public void success(List<CashBack> backs, Response response) {
		onRecordsLoaded(backs, response);
	}

	public void onRecordsLoaded(List<CashBack> backs, Response response) {
		ActionLogger.logSuccess(activity.getPageName(), "获取返现记录", response);
		Log.i("callback", "获取返现记录成功");
		activity.showSmoothDialog(false);
		activity.listView.onRefreshComplete();
		// The page counter goes up on refreshes as well as load-more, and it is never reset here.
		activity.currentPage += 1;
		if (loadMore) {
			activity.recordAdapter.appendCashBacks(backs);
		} else {
			// This is checked only on a refresh, so an empty load-more page does not show the
			// empty layout. A non-empty result never hides it either.
			if (backs.size() == 0) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
			activity.recordAdapter.setCashBacks(backs);
		}

		// For example, 10 records keep both modes so the user can pull up for the next page, while
		// 3 records allow only pull-from-start.
		if (backs.size() < 10) {
			activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	@Override
	public void failure(RetrofitError error) {
		ActionLogger.logFailure(activity.getPageName(), "获取返现记录", error);
		Log.i("callback", "获取返现记录失败");
		activity.showSmoothDialog(false);
		activity.listView.onRefreshComplete();
		Toast.makeText(activity, "获取返现记录失败，请重试", Toast.LENGTH_SHORT).show();
	}
}
