/*
 * Callback for the cancel-call request. On success it hides the loading dialog, stops both
 * countdown animations and the timer, optionally opens MyWindManActivity, and finishes the call
 * screen. On failure the screen stays open and a toast asks the user to retry.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

class CancelCallCallback extends ApiCallback<Object> {
	final CallWindManActivity activity;
	final boolean navigateToMyWindMan;
	
	CancelCallCallback(CallWindManActivity activity, boolean navigateToMyWindMan) {
		this.activity = activity;
		this.navigateToMyWindMan = navigateToMyWindMan;
	}

	@Override
	public void success(Object object, Response response) {
		ActionLogger.logSuccess(activity.getPageName(), "取消呼叫", response);
		DebugLog.logSuccess("取消呼叫");
		activity.showSmoothDialog(false);
		activity.countdownBack.clearAnimation();
		activity.countdownFront.clearAnimation();
		// Cancelling the timer stops further ticks, so no status poll or final check runs after
		// the cancel succeeds.
		activity.countDownTimer.cancel();
		if (navigateToMyWindMan) {
			activity.startActivity(new Intent(activity, MyWindManActivity.class));
			ActionLogger.logJump("", activity.getPageName(),
					"MyWindManActivity", "跳转到 我的飞骑士 页");
		}
		// The call screen finishes on both branches, after the optional navigation.
		activity.finish();
	}

	@Override
	public void failure(RetrofitError error) {
		ActionLogger.logFailure(activity.getPageName(), "取消呼叫", error);
		DebugLog.logFailure("取消呼叫");
		activity.showSmoothDialog(false);
		UiUtils.showToast(activity, "取消呼叫失败，请重试");
	}
}
