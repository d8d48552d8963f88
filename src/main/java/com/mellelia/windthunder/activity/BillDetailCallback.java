/*
 * Retrofit callback for the bill detail request made by BillDetailActivity. On success it logs,
 * hides the loading dialog, ends the pull-to-refresh and passes the detail plus the activity's
 * time to the adapter. On failure it does the same cleanup and shows a retry toast.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;
import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.BillDetail;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class BillDetailCallback extends ApiCallback<BillDetail> {
	final BillDetailActivity activity;
	
	BillDetailCallback(BillDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void success(BillDetail detail, Response response) {
		onDetailLoaded(detail, response);
	}

	public void onDetailLoaded(BillDetail detail, Response response) {
		ActionLogger.logSuccess(activity.getPageName(), "获取月账单详情", response);
		Log.i("callback", "获取月账单详情成功");
		// Dialog and refresh cleanup are skipped after onDestroy, but the adapter update below
		// runs either way.
		if (!activity.destroyed) {
			activity.showSmoothDialog(false);
			activity.detailList.onRefreshComplete();
		}
		
		activity.adapter.setDetail(detail, activity.time);
	}

	@Override
	public void failure(RetrofitError error) {
		ActionLogger.logFailure(activity.getPageName(), "获取月账单详情", error);
		Log.i("callback", "获取月账单详情失败");
		if (!activity.destroyed) {
			activity.showSmoothDialog(false);
			activity.detailList.onRefreshComplete();
		}
		Toast.makeText(activity, "获取月账单详情失败，请重试", Toast.LENGTH_SHORT).show();
	}
}
