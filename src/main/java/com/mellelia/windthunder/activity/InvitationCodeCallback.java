/*
 * Stores the invitation code fetched for the main screen under the key invitation_code in
 * windThunderPrefs. A failure only logs and shows a toast, and the stored value is not touched.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.RecommendCode;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class InvitationCodeCallback extends ApiCallback {
    final ThunderMainActivity activity;
    InvitationCodeCallback(ThunderMainActivity activity) {
        this.activity = activity;
    }
    public void onInvitationCodeLoaded(RecommendCode result, Response response) {
        ActionLogger.logSuccess(activity.getPageTag(), "获取邀请码", response);
        Log.i("callback", "获取邀请码成功");
        // Each successful fetch overwrites the previous value under this key.
        activity.windThunderPrefs.putString(
            "invitation_code",
            result.getCode()
        );
    }
    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageTag(), "获取邀请码", error);
        Log.i("callback", "获取邀请码失败");
        UiUtils.showToast(activity, "获取邀请码失败");
    }
    @Override
    public void success(Object result, Response response) {
        // The raw result is cast to RecommendCode before handling; another body type fails with
        // ClassCastException.
        onInvitationCodeLoaded((RecommendCode) result, response);
    }
}
