/*
 * Retrofit callback for switching HomeNewActivity's rush-hour mode. On success it stores the state
 * returned by the server under the is_rush_hour preference, calls updateCallVisibility, reloads
 * the orders and balance, and opens NewOrderActivity for a result when the mode is now on. A
 * failure shows a retry toast and leaves the stored flag unchanged.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.util.Log;
import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.RushHour;

import retrofit.RetrofitError;
import retrofit.client.Response;

// 切换大订单量状态回调
class RushHourCallback extends ApiCallback {
    final HomeNewActivity activity;

    RushHourCallback(HomeNewActivity activity) {
        this.activity = activity;
    }

    public void handleRushHourResult(RushHour rushHour, Response response) {
        Log.i("callback", "切换大订单量状态成功");
        // The stored flag comes from the server's reply, not from the operation that was sent, so
        // the local state matches what the server applied.
        activity.prefsHelper.putBoolean("is_rush_hour", rushHour.isIs_rush_hour());
        activity.updateCallVisibility();
        activity.ordersFragment.loadOrders(false);
        activity.loadBalanceInfo();

        if (rushHour.isIs_rush_hour()) {
            Intent intent = new Intent(activity, NewOrderActivity.class);
            // Request code 1 identifies this launch when HomeNewActivity receives the result.
            activity.startActivityForResult(intent, 1);
        }
    }

    @Override
    public void failure(RetrofitError error) {
        Log.i("callback", "切换大订单量状态失败");
        Toast.makeText(activity, "切换模式失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(Object o, Response response) {
        handleRushHourResult((RushHour) o, response);
    }
}
