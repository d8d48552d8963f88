/*
 * Callback for a page of recharge records on CashBackHistroyActivity. It drives the same listView,
 * recordAdapter, emptyLayout and currentPage as the cash-back callback. Success advances the page,
 * appends or replaces records as loadMore chooses, and sets the pull mode. Failure ends the
 * refresh and shows a retry toast.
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

class RechargeRecordCallback extends ApiCallback<List<CashBack>> {
	final CashBackHistroyActivity activity;
	final boolean loadMore;
	
	RechargeRecordCallback(CashBackHistroyActivity activity, boolean loadMore) {
		this.activity = activity;
		this.loadMore = loadMore;
	}
	
	@Override
	public void success(List<CashBack> backs, Response response) {
		onRecordsLoaded(backs, response);
	}

	public void onRecordsLoaded(List<CashBack> backs, Response response) {
		ActionLogger.logSuccess(activity.getPageName(), "获取充值记录", response);
		Log.i("callback", "获取充值记录成功");
		activity.showSmoothDialog(false);
		activity.listView.onRefreshComplete();
		// This shares the page counter with the cash-back callback and goes up on every success,
		// refreshes included.
		activity.currentPage += 1;
		if (loadMore) {
			activity.recordAdapter.appendCashBacks(backs);
		} else {
			// Only a refresh that returns nothing shows the empty layout; an empty load-more page
			// leaves it hidden.
			if (backs.size() == 0) {
				activity.emptyLayout.setVisibility(View.VISIBLE);
			}
			activity.recordAdapter.setCashBacks(backs);
		}

		// For example, 10 records keep both modes for another load-more, while 9 or fewer allow
		// only pull-from-start.
		if (backs.size() < 10) {
			activity.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		} else {
			activity.listView.setMode(PullToRefreshBase.Mode.BOTH);
		}
	}

	@Override
	public void failure(RetrofitError error) {
		ActionLogger.logFailure(activity.getPageName(), "获取充值记录", error);
		Log.i("callback", "获取充值记录失败");
		activity.showSmoothDialog(false);
		activity.listView.onRefreshComplete();
		Toast.makeText(activity, "获取充值记录失败，请重试", Toast.LENGTH_SHORT).show();
	}
}
