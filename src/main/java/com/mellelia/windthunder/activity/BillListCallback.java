/*
 * Retrofit callback for BillActivity's list of monthly bills. On success it logs, hides the
 * loading dialog, ends the pull-to-refresh and replaces the adapter's bills. On failure it does
 * the same cleanup and shows a retry toast.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Bill;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class BillListCallback extends ApiCallback<List<Bill>> {
	final BillActivity activity;
	
	BillListCallback(BillActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void success(List<Bill> bills, Response response) {
		onBillsLoaded(bills, response);
	}

	public void onBillsLoaded(List<Bill> bills, Response response) {
		ActionLogger.logSuccess(activity.getPageName(), "获取账单（月份）", response);
		Log.i("callback", "获取账单（月份）成功");
		// UI cleanup is skipped once the activity is destroyed; the adapter and empty-layout steps
		// below run either way.
		if (!activity.destroyed) {
			activity.showSmoothDialog(false);
			activity.billList.onRefreshComplete();
		}
		activity.adapter.setBills(bills);
		// An empty result shows the empty layout. A non-empty one leaves that layout's visibility
		// as it was, because this callback never hides it.
		if (bills.size() == 0) {
			activity.emptyLayout.setVisibility(View.VISIBLE);
		}
	}

	@Override
	public void failure(RetrofitError error) {
		ActionLogger.logFailure(activity.getPageName(), "获取账单（月份）", error);
		Log.i("callback", "获取账单（月份）失败");
		if (!activity.destroyed) {
			activity.showSmoothDialog(false);
			activity.billList.onRefreshComplete();
		}
		Toast.makeText(activity, "获取账单失败，请重试", Toast.LENGTH_SHORT).show();
	}
}
