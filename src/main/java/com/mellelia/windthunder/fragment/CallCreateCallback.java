/*
 * Handles the server's reply to a request that creates a call. A success hides the loading
 * indicator and opens CallWindManActivity for the returned group. A failure only logs and hides
 * the indicator. Both paths use the owning HomeFragment for its tag, its loading state and its
 * activity context.
 */
package com.mellelia.windthunder.fragment;

import android.content.Intent;

import com.mellelia.windthunder.activity.CallWindManActivity;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Group;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;

import retrofit.RetrofitError;
import retrofit.client.Response;

class CallCreateCallback extends ApiCallback {
    final HomeFragment home;

    CallCreateCallback(final HomeFragment home) {
        this.home = home;
    }

    @Override
    public void success(Object result, Response response) {
        // The result arrives untyped, so it is cast to Group here; any other type throws
        // ClassCastException before the handler runs.
        this.onCallCreated((Group) result, response);
    }

    public void onCallCreated(Group group, Response response) {
        ActionLogger.logSuccess(home.getFragmentTag(), "创建呼叫", response);
        DebugLog.logSuccess("创建呼叫");
        // Both the success and the failure path clear the loading state, so the indicator never
        // stays up after either reply.
        home.showLoading(false);
        DebugLog.logMessage(group.getGroup_num());
        ActionLogger.logClick("dialog_call_menu ll_start_call", home.getFragmentTag(), "点击 开始呼叫");
        Intent intent = new Intent(home.getActivity(), CallWindManActivity.class);
        // The group number is the only data handed to the next screen, under this extra key.
        intent.putExtra("com.mellelia.windthunder.EXTRA_GROUP_NUM", group.getGroup_num());
        home.startActivity(intent);
        ActionLogger.logJump("", home.getFragmentTag(), "CallWindManActivity", "跳转到 呼叫风先生 页");
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(home.getFragmentTag(), "创建呼叫", error);
        DebugLog.logFailure("创建呼叫");
        home.showLoading(false);
    }
}
