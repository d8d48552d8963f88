package com.mellelia.windthunder.fragment;

import android.util.Log;
import android.view.View;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.BoundDeliverInfo;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class TodayListCallback extends ApiCallback {
    final DeliveryDetailFragment owner;
    final boolean loadMore;

    TodayListCallback(DeliveryDetailFragment owner, boolean loadMore) {
        this.owner = owner;
        this.loadMore = loadMore;
    }

    public void handleList(List<BoundDeliverInfo> list, Response response) {
        ActionLogger.logSuccess(owner.getPageName(), "获取今日订单风先生列表", response);
        Log.i("callback","获取今日订单风先生列表成功");
        owner.showLoading(false);
        owner.ordersList.onRefreshComplete();

        if (loadMore) {
            owner.adapter.appendGroups(list);
        } else {
            owner.adapter.setGroups(list);
        }

        if (list.size() < 10) {
            owner.ordersList.setMode(Mode.PULL_FROM_START);
        } else {
            owner.ordersList.setMode(Mode.BOTH);
        }

        if (list.size() == 0 && !loadMore) {
            owner.hasOrdersLayout.setVisibility(View.GONE);
            owner.noOrdersLayout.setVisibility(View.VISIBLE);
        } else {
            owner.hasOrdersLayout.setVisibility(View.VISIBLE);
            owner.noOrdersLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(owner.getPageName(), "获取今日订单风先生列表", error);
        Log.i("callback","获取今日订单风先生列表失败");
        UiUtils.showToast(owner.getActivity(), "获取风先生列表失败");
        owner.showLoading(false);
        owner.ordersList.onRefreshComplete();
    }

    @Override
    public void success(Object o, Response response) {
        handleList((List<BoundDeliverInfo>) o, response);
    }

}
