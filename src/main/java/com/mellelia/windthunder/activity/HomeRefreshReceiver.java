/*
 * Broadcast receiver tied to the home screen. Each push asks the activity to refresh orders if
 * allowed, then reloads both the active and the finished order fragments as first pages (load-more
 * false).
 */
package com.mellelia.windthunder.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class HomeRefreshReceiver extends BroadcastReceiver {
    final HomeNewActivity homeActivity;

    public HomeRefreshReceiver(HomeNewActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("push", "主页收到推送消息后刷新数据");
        homeActivity.refreshOrdersIfAllowed();
        homeActivity.ordersFragment.loadOrders(false);
        homeActivity.finishedOrdersFragment.loadFinishedOrders(false);
    }
}
