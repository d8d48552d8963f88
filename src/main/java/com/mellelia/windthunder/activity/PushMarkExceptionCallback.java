/*
 * Reports the outcome of a mark-exception request made from PushActivity. Both paths call
 * showProgressDialog with false. Failure also runs the base handling and shows a toast, while
 * success closes the activity with RESULT_OK for the caller.
 */
package com.mellelia.windthunder.activity;

import android.app.Activity;
import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class PushMarkExceptionCallback extends ApiCallback<Object> {
    final PushActivity activity;

    PushMarkExceptionCallback(PushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(RetrofitError retrofitError) {
        // Base handling runs before the dialog call and the toast.
        super.failure(retrofitError);
        activity.showProgressDialog("", false);
        Log.i("hasten", "标记异常失败");
        activity.toast.setText("标记异常失败");
        activity.toast.show();
    }

    @Override
    public void success(Object o, Response response) {
        activity.showProgressDialog("", false);
        Log.i("hasten", "标记异常成功");
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }
}
