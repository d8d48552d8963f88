/*
 * Receives the monthly order-history response for MyOrdersFragment. On success it hides the
 * loading dialog, ends the pull refresh, and replaces both the adapter data and the fragment's own
 * month list. It also stores the month count in preferences for callWindman() to read, and
 * switches between the list and the no-orders layout. On failure it only hides the loading state
 * and ends the refresh, keeping the old data.
 */
package com.mellelia.windthunder.fragment;

import android.util.Log;
import android.view.View;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.OrderHistroyMonth;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 月份订单列表成功失败
 */
class MyOrdersCallback extends ApiCallback {

    final MyOrdersFragment fragment;

    MyOrdersCallback(MyOrdersFragment fragment) {
        this.fragment = fragment;
    }

    public void handleOrders(List<OrderHistroyMonth> months, Response response) {
        ActionLogger.logSuccess(fragment.getPageName(), "获取历史订单（月份）", response);
        Log.i("callback", "获取历史订单（月份）成功");
        if (!fragment.isPaused)
            fragment.showLoading(false);
        // Ends the pull indicator whether or not the fragment is paused, unlike the dialog step
        // above.
        fragment.monthList.onRefreshComplete();
        fragment.monthAdapter.setMonths(months);
        fragment.months.clear();
        fragment.months.addAll(months);
        // Saving the count lets callWindman() decide later from preferences; an empty response
        // stores 0.
        fragment.monthCount = fragment.months.size();
        fragment.prefs.putInt("order_history_month_count", fragment.monthCount);
        if (fragment.months.size() == 0) {
            fragment.monthList.setVisibility(View.GONE);
            fragment.noOrdersLayout.setVisibility(View.VISIBLE);
        } else {
            fragment.monthList.setVisibility(View.VISIBLE);
            fragment.noOrdersLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(fragment.getPageName(), "获取历史订单（月份）", error);
        if (!fragment.isPaused)
            fragment.showLoading(false);
        fragment.monthList.onRefreshComplete();
        Log.i("callback", "获取历史订单（月份）失败");
    }

    @Override
    public void success(Object o, Response response) {
        handleOrders((List) o, response);
    }
}
