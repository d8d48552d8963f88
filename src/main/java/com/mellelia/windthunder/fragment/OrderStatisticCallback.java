package com.mellelia.windthunder.fragment;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.OrderStatistic;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;

import retrofit.RetrofitError;
import retrofit.client.Response;

class OrderStatisticCallback extends ApiCallback {
    final DeliveryDetailFragment owner;

    OrderStatisticCallback(DeliveryDetailFragment owner) {
        this.owner = owner;
    }

    public void showStatistic(OrderStatistic statistic, Response response) {
        ActionLogger.logSuccess(owner.getPageName(), "获取订单统计信息", response);
        DebugLog.logSuccess("获取订单统计信息");
        owner.dailyCountText.setText(statistic.getDaily_order_count() + " 单");
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(owner.getPageName(), "获取订单统计信息", error);
        DebugLog.logFailure("获取订单统计信息");
    }

    @Override
    public void success(Object o, Response response) {
        showStatistic((OrderStatistic) o, response);
    }
}
