/*
 * Loads the detail of one deliverer for OrderOneWindManActivity. On success it stores the returned
 * GroupDetails in the activity and builds a new GroupDetailsAdapter from it together with the
 * activity's deliverId and time. It sets that adapter on the order list and stretches the list to
 * fill its parent. Failure logs the error, hides the loading dialog and shows a short toast.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mellelia.windthunder.adapter.GroupDetailsAdapter;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.GroupDetails;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class WindManDetailCallback extends ApiCallback<GroupDetails> {
    final OrderOneWindManActivity activity;

    WindManDetailCallback(OrderOneWindManActivity activity) {
        this.activity = activity;
    }

    public void handleDetailsSuccess(GroupDetails groupDetails, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "获取风先生详情", response);
        activity.showSmoothDialog(false);

        Log.i("callback", "获取风先生详情成功");
        activity.groupDetails = groupDetails;
        // A new adapter is built on every success, so reloading replaces the previous adapter
        // rather than updating it; the activity is passed both as context and as the last
        // argument.
        activity.adapter = new GroupDetailsAdapter(activity,
                activity.groupDetails, activity.deliverId, activity.time, activity);
        activity.orderList.setAdapter(activity.adapter);

        // Both dimensions use FILL_PARENT, and the list's layout params are replaced on each
        // success.
        activity.orderList.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.FILL_PARENT,
                LinearLayout.LayoutParams.FILL_PARENT));

        activity.groupDetails.getDeliver().getDeliver_status();

    }

    @Override
    public void failure(RetrofitError e) {
        ActionLogger.logFailure(activity.getPageName(), "获取风先生详情", e);
        activity.showSmoothDialog(false);
        Toast.makeText(activity, "获取风先生详情失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(GroupDetails groupDetails, Response response) {
        handleDetailsSuccess(groupDetails,response);
    }
}
