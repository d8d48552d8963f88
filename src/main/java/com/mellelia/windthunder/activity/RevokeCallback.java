/*
 * Retrofit callback for revoking the exception shown in ErrorDetailActivity; it holds the
 * confirmation dialog that started the request. Both outcomes log and hide the loading dialog. A
 * failure shows a short toast and leaves the confirm dialog as it is, while success dismisses that
 * dialog and closes the activity.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.util.Log;
import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

// 异常撤销回调
class RevokeCallback extends ApiCallback<Object> {
    final ErrorDetailActivity activity;
    final AlertDialog dialog;

    RevokeCallback(ErrorDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "撤销异常", error);

        activity.showSmoothDialog(false);
        Log.i("callback", "撤销异常失败");

        Toast.makeText(activity, "撤消异常失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(Object o, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "撤销异常", response);
        activity.showSmoothDialog(false);
        Log.i("callback", "撤销异常成功");

        // The dialog is dismissed before finish so it is not left attached to a closing activity.
        dialog.dismiss();
        activity.finish();
    }
}
