/*
 * Handles the mark-exception request sent from OrderOneWindManActivity. Both outcomes log to
 * ActionLogger and hide the loading dialog. Failure shows a toast, while success fetches the
 * deliverer details again.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class WindManMarkExceptionCallback extends ApiCallback<Object> {
    final OrderOneWindManActivity activity;

    WindManMarkExceptionCallback(OrderOneWindManActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        ActionLogger.logFailure(activity.getPageName(), "标记异常", retrofitError);
        activity.showSmoothDialog(false);
        Log.i("hasten", "标记异常失败");
        activity.toast.setText("标记异常失败");
        activity.toast.show();
    }

    @Override
    public void success(Object o, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "标记异常", response);
        activity.showSmoothDialog(false);
        Log.i("hasten", "标记异常成功");
        // The screen stays open, and the details are requested again rather than changed locally.
        activity.loadDeliverDetails();
    }
}
