/*
 * Retrofit callback for submitting invoice details from FillInInvoiceActivity. Both outcomes log
 * and hide the loading dialog. A failure shows an error toast and leaves the form open, while
 * success shows a confirmation toast and closes the activity.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

// 提交开票请求结果回调
class InvoiceSubmitCallback extends ApiCallback<Object> {

    final FillInInvoiceActivity activity;

    InvoiceSubmitCallback(FillInInvoiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "提交发票信息", error);

        Log.i("callback", "提交发票信息 失败");
        activity.showSmoothDialog(false);

        UiUtils.showToast(activity, "提交发票信息失败");
    }

    @Override
    public void success(Object o, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "提交发票信息", response);

        Log.i("callback", "提交发票信息 成功");
        activity.showSmoothDialog(false);

        UiUtils.showToast(activity, "提交发票信息成功");
        // Success is the only path that finishes the activity; after a failure the user stays on
        // the form.
        activity.finish();
    }
}
