/*
 * Handles the server reply to a request to cancel one group, made by SendingOrdersAdapter. On
 * failure it logs the HTTP status when a response exists and shows a toast. On success it removes
 * that group from the adapter's list and refreshes the list.
 */
package com.mellelia.windthunder.adapter;

import android.util.Log;
import android.widget.Toast;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.GroupNew;
import com.mellelia.windthunder.util.ActionLogger;

import retrofit.RetrofitError;
import retrofit.client.Response;

class CancelGroupCallback extends ApiCallback<Object> {

    final SendingOrdersAdapter adapter;
    final GroupNew group;

    CancelGroupCallback(SendingOrdersAdapter ordersAdapter, GroupNew group) {
        this.adapter = ordersAdapter;
        this.group = group;
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logCallback("", SendingOrdersAdapter.class, "failure;取消预约;status=" + (error.getResponse() == null ? "" : error.getResponse().getStatus()));
        Log.i("closegroup", "取消预约失败");
        Toast.makeText(adapter.context, "取消失败", Toast.LENGTH_SHORT).show();
    }

    @Override
    public void success(Object responseObj, Response response) {
        ActionLogger.logCallback("", SendingOrdersAdapter.class, "success;取消预约;");
        Log.i("closegroup", "取消预约成功");
        // Reads and changes the adapter's package-visible groups field directly; List.remove
        // matches the group by equals.
        adapter.groups.remove(group);
        adapter.notifyDataSetChanged();
    }
}
