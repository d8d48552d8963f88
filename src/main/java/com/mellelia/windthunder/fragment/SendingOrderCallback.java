/*
 * Receives one page of in-progress orders for SendingOrderFragment. A first-page load replaces the
 * adapter data and the fragment's orders list, while a load-more appends to both. The page size
 * then decides whether pulling from the end stays enabled. Whether the no-orders layout shows
 * depends on the total orders held and on the rush-hour flag in preferences.
 */
package com.mellelia.windthunder.fragment;

import android.util.Log;
import android.view.View;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.GroupNew;
import com.mellelia.windthunder.util.ActionLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * 获取订单列表成功失败——进行中
 */
class SendingOrderCallback extends ApiCallback {

    final SendingOrderFragment fragment;
    final boolean loadMore;

    SendingOrderCallback(SendingOrderFragment fragment, boolean loadMore) {
        this.fragment = fragment;
        this.loadMore = loadMore;
    }

    public void handleOrders(List<GroupNew> orders, Response response) {
        ActionLogger.logCallback("", SendingOrderFragment.class, "success;获取预约列表");
        Log.i("callback", "获取预约列表成功");
        if (!fragment.isPaused) fragment.ordersList.onRefreshComplete();//结束刷新
        if (loadMore) {
            fragment.adapter.addGroups(orders);//添加上拉加载的订单
            fragment.orders.addAll(orders);
        } else {
            fragment.adapter.setGroups(orders);//设置全部订单数据
            fragment.orders.clear();
            fragment.orders.addAll(orders);
        }
        // Pages hold 10 orders. A page of 7 turns off pulling from the end, while a full page of
        // 10 keeps both directions, even if the next page turns out to be empty.
        if (orders.size() < 10) {// 本页不足10条
            fragment.ordersList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);//只允许下拉刷新，不能上拉加载
        } else {
            fragment.ordersList.setMode(PullToRefreshBase.Mode.BOTH);//上下都支持
        }

        // Checks the total held, not just this page, so an empty load-more page after earlier
        // pages keeps the layout hidden.
        if (fragment.orders.size() == 0) {
            if (!fragment.preferences.getBoolean("is_rush_hour", false)) {//不是繁忙时段
                fragment.noOrdersLayout.setVisibility(View.VISIBLE);
            } else {//繁忙时段不显示没有订单的界面布局
                fragment.noOrdersLayout.setVisibility(View.GONE);
            }
        } else {
            fragment.noOrdersLayout.setVisibility(View.GONE);//有订单时隐藏没有订单的界面布局
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logCallback("", SendingOrderFragment.class, "failure;获取预约列表");
        Log.i("callback", "获取预约列表失败");
        // On failure the list data and the pull mode stay as they were, and a failed load-more
        // page is asked for again by the next pull.
        if (loadMore) fragment.page--;
        if (!fragment.isPaused) fragment.ordersList.onRefreshComplete();//结束刷新
    }

    @Override
    public void success(Object o, Response response) {
        handleOrders((List) o, response);
    }
}
