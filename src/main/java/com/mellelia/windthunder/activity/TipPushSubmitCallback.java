/*
 * Reports the result of submitting a tip push request from ModifyTipPushActivity. Success simply
 * finishes the activity. Failure runs the base ApiCallback handling and then shows a toast through
 * the application context.
 */
package com.mellelia.windthunder.activity;

import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;

import retrofit.RetrofitError;
import retrofit.client.Response;

class TipPushSubmitCallback extends ApiCallback<Object> {
    final ModifyTipPushActivity activity;

    TipPushSubmitCallback(ModifyTipPushActivity activity) {
        this.activity = activity;
    }

    @Override
    public void failure(RetrofitError error) {
        super.failure(error);
        Toast.makeText(activity.getApplicationContext(), "提交申请失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(Object result, Response r) {
        activity.finish();
    }
}
