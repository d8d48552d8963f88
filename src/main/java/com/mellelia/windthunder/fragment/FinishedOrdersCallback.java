package com.mellelia.windthunder.fragment;

import android.util.Log;
import android.view.View;

import com.mellelia.windthunder.activity.HomeNewActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.GroupNew;
import com.mellelia.windthunder.util.ActionLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

class FinishedOrdersCallback extends ApiCallback {
    final FinishedOrdersFragment owner;
    final boolean loadMore;

    FinishedOrdersCallback(FinishedOrdersFragment owner, boolean loadMore) {
        this.owner = owner;
        this.loadMore = loadMore;
    }

    public void handleFinishedList(List<GroupNew> groups, Response response) {
        ActionLogger.logCallback("", FinishedOrdersFragment.class, "success;获取已完成预约列表");
        Log.i("callback", "获取已完成预约列表成功");
        if (!FinishedOrdersFragment.stopped)
            owner.listView.onRefreshComplete();

        groups = owner.markReadFlags(groups);
        boolean hasUnRead = false;
        for (GroupNew group : groups) {
            if (!group.isHas_read()) {
                hasUnRead = true;
            }
        }

        // Remember every group number seen; a grown set means new finished orders arrived.
        int preFinishedNumber=owner.finishedNamePrefs.getAll().keySet().size();
        for (GroupNew group : groups) {
            owner.finishedNamePrefs.putBoolean(group.getGroup_num(), true);
        }

        if (owner.finishedNamePrefs.getAll().keySet().size() > preFinishedNumber) {
            if (hasUnRead) {
                Log.i("callback", "有未读完成订单");
                if (owner.getActivity() instanceof HomeNewActivity) {
                    HomeNewActivity activity = (HomeNewActivity) owner.getActivity();
                    activity.setNewOrderBadge(true);
                } else if (owner.getActivity() instanceof ThunderMainActivity && owner.unreadListener != null) {
                    owner.unreadListener.onUnreadChanged(true);
                }
                owner.orderPrefs.putLong("finished_order_divider_circle_time", System.currentTimeMillis());
            } else {
                Log.i("callback", "无未读完成订单");
                if (owner.getActivity() instanceof HomeNewActivity) {
                    HomeNewActivity activity = (HomeNewActivity) owner.getActivity();
                    activity.setNewOrderBadge(false);
                } else if (owner.getActivity() instanceof ThunderMainActivity && owner.unreadListener != null) {
                    owner.unreadListener.onUnreadChanged(false);
                }
            }
        }

        if (loadMore) {
            owner.adapter.appendGroups(groups);
            owner.finishedOrders.addAll(groups);
        } else {
            owner.adapter.setGroups(groups);
            owner.finishedOrders.clear();
            owner.finishedOrders.addAll(groups);
        }

        if (groups.size() < 10) {
            owner.listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        } else {
            owner.listView.setMode(PullToRefreshBase.Mode.BOTH);
        }

        if (owner.finishedOrders.size() == 0) {
            owner.noOrdersLayout.setVisibility(View.VISIBLE);
        } else {
            owner.noOrdersLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logCallback("", FinishedOrdersFragment.class, "failure;获取已完成预约列表");
        Log.i("callback", "获取已完成预约列表失败");
        if (loadMore) owner.page--;
        if (!FinishedOrdersFragment.stopped)
            owner.listView.onRefreshComplete();
    }

    @Override
    public void success(Object o, Response response) {
        handleFinishedList((List<GroupNew>) o, response);
    }
}
