/*
 * Receives the result of a complaint request sent by ComplainListAdapter.submitComplain. On
 * failure it logs and shows a toast, and the complaint dialog stays open for another try. On
 * success it dismisses the shared dialog, which also clears the chosen reason, and then shows the
 * success dialog.
 */
package com.mellelia.windthunder.adapter;

import android.util.Log;
import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class ComplainCallback extends ApiCallback<Object> {
    final ComplainListAdapter adapter;

    ComplainCallback(ComplainListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(adapter.getName(), "投诉", error);

        Log.i("callback", "投诉失败");
        Toast.makeText(adapter.context, "投诉失败，请重试", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(Object result, Response response) {
        ActionLogger.logSuccess(adapter.getName(), "投诉", response);

        Log.i("callback", "投诉成功");
        if (adapter.complainDialog != null) {
            adapter.complainDialog.dismiss();
        }
        adapter.showSuccessDialog();
    }
}
