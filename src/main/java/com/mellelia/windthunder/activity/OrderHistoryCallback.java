/*
 * Receives one day's order history for MyOrdersDayActivity and logs the outcome. On both success
 * and failure it stops the progress dialog and the pull-to-refresh indicator, but only while the
 * activity is not destroyed. On success the received list is then handed to the adapter.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.OrderHistoryDeliver;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class OrderHistoryCallback extends ApiCallback{
    final MyOrdersDayActivity activity;

    OrderHistoryCallback(MyOrdersDayActivity activity) {
        this.activity = activity;
    }

    public void onOrdersLoaded(List<OrderHistoryDeliver> deliversList,
                                   Response r) {
        ActionLogger.logSuccess(activity.getPageName(), "获取历史订单（天）", r);
        Log.i("callback", "获取历史订单（天）成功");
        // Dialog and list views are touched only while activity.destroyed is false.
        if (!activity.destroyed){
            activity.showSmoothDialog(false);
            activity.listView.onRefreshComplete();
        }
        // This sits outside the destroyed check, so the adapter still gets the list even when the
        // dialog and list view are left alone.
        activity.adapter.setDelivers(deliversList);
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ActionLogger.logFailure(activity.getPageName(), "获取历史订单（天）", retrofitError);
        if (!activity.destroyed){
            activity.showSmoothDialog(false);
            activity.listView.onRefreshComplete();
        }
        Log.i("callback", "获取历史订单（天）失败");
    }

    @Override
    public void success(Object r, Response response) {
        onOrdersLoaded((List<OrderHistoryDeliver>) r, response);
    }
}
