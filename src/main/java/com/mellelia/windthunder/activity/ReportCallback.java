/*
 * Handles the reply to a report submission. Both outcomes close the loading dialog. Success also
 * shows the success dialog, empties the content input and shows a toast, while failure only shows
 * a toast, so the typed text stays for a retry.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ReportCallback extends ApiCallback<Object> {
    final ReportActivity reportActivity;
    ReportCallback(ReportActivity reportActivity) {
        this.reportActivity = reportActivity;
    }
    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(reportActivity.getPageName(), "举报", error);
        Log.i("callback", "举报失败");
        reportActivity.showSmoothDialog(false);
        UiUtils.showToast(reportActivity, "举报失败，请重试");
    }
    @Override
    public void success(Object result, Response response) {
        ActionLogger.logSuccess(reportActivity.getPageName(), "举报", response);
        Log.i("callback", "举报成功");
        reportActivity.showSmoothDialog(false);
        reportActivity.showSuccessDialog();
        reportActivity.contentInput.setText("");
        UiUtils.showToast(reportActivity, "举报成功");
    }
}
