/*
 * Handles the result of rating a deliverer from OrderOneWindManActivity. Both outcomes call
 * showProgressDialog with false and show a short toast. Success also dismisses the activity's
 * dialog and closes the activity when a dialog is held, while failure runs the base handling
 * first.
 */
package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Rate;

import retrofit.RetrofitError;
import retrofit.client.Response;

class WindManRateCallback extends ApiCallback<Rate> {
    final OrderOneWindManActivity activity;

    WindManRateCallback(OrderOneWindManActivity activity) {
        this.activity = activity;
    }

    public void handleRateSuccess(Rate rate, Response response) {
        activity.showProgressDialog("", false);
        // With no dialog stored, success only shows the toast and the screen stays open; when it
        // does close, the toast is still shown after finish is called.
        if (activity.dialog != null) {
            activity.dialog.dismiss();
            activity.finish();
        }
        Toast.makeText(activity, "评价成功",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        super.failure(retrofitError);
        activity.showProgressDialog("", false);
        Toast.makeText(activity, "评价失败，请重试",
                Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(Rate rate, Response response) {
        handleRateSuccess(rate,response);
    }
}
