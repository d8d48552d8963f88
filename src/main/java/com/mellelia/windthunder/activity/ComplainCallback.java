/*
 * Callback for submitting a complaint. Both outcomes log the request and close the loading dialog.
 * Success then shows the activity's success dialog, while failure only shows a toast and leaves
 * the form open for another try.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ComplainCallback extends ApiCallback<Object> {
    final ReportAndComplainActivity activity;
    ComplainCallback(ReportAndComplainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "提交投诉", error);
        DebugLog.logFailure("提交投诉");
        activity.showSmoothDialog(false);
        UiUtils.showToast(activity, "投诉失败");
    }
    @Override
    public void success(Object empty, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "提交投诉", response);
        DebugLog.logSuccess("提交投诉");
        activity.showSmoothDialog(false);
        activity.showSuccessDialog();
    }
}
