/*
 * Handles a call status result for CallWindManActivity. ADOPTED switches to the accepted view,
 * shows the deliverer's avatar, name and phone, and closes the screen's dialog if it is open. Any
 * other status changes the screen only on the final check, where it shows the timeout view.
 * Failure logs and hides the loading dialog.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Deliver;
import com.mellelia.windthunder.model.GroupStatus;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;
import com.mellelia.windthunder.util.DialogUtil;

import retrofit.RetrofitError;
import retrofit.client.Response;

class CallStatusCallback extends ApiCallback<GroupStatus> {
	final CallWindManActivity activity;
	/**
	 * Set for the check made when the countdown ends. When true, any status other than ADOPTED
	 * switches to the timeout view; when false such a status changes nothing.
	 */
	final boolean finalCheck;
	
	CallStatusCallback(CallWindManActivity activity, boolean finalCheck) {
		this.activity = activity;
		this.finalCheck = finalCheck;
	}

	@Override
	public void success(GroupStatus status, Response response) {
		onStatusLoaded(status, response);
	}

	public void onStatusLoaded(GroupStatus status, Response response) {
		ActionLogger.logSuccess(activity.getPageName(), "获取呼叫状态", response);
		DebugLog.logSuccess("获取呼叫状态");
		DebugLog.logMessage(status.getStatus());
		// The status string must be non-null, because equals is called on it; the match is exact
		// and case-sensitive.
		if (status.getStatus().equals("ADOPTED")) {
			DebugLog.logMessage(status.getStatus());
			// Exactly one of the three layouts is left visible: accepted is shown, calling and
			// timeout are hidden.
			activity.callingLayout.setVisibility(View.GONE);
			activity.acceptLayout.setVisibility(View.VISIBLE);
			activity.timeoutLayout.setVisibility(View.GONE);
			Deliver deliver = status.getDeliver();
			DialogUtil.loadImage(activity, activity.avatarView, deliver.getAvatar());
			activity.nameView.setText("飞骑士 " + deliver.getName());
			activity.telView.setText(deliver.getTel());
			
			// The dialog is dismissed only if it exists and is showing, so an accepted call also
			// closes a dialog the user had open.
			if (activity.dialog != null && activity.dialog.isShowing()) {
				activity.dialog.dismiss();
			}
		} else {
			// For example, a non-ADOPTED status from a ten-second poll leaves the calling view as
			// it is, while the same status from onFinish shows the timeout view.
			if (finalCheck) {
				// 未接单超时
				DebugLog.logMessage(status.getStatus());
        		activity.callingLayout.setVisibility(View.GONE);
        		activity.acceptLayout.setVisibility(View.GONE);
        		activity.timeoutLayout.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void failure(RetrofitError error) {
		ActionLogger.logFailure(activity.getPageName(), "获取呼叫状态", error);
		DebugLog.logFailure("获取呼叫状态");
		// Failure leaves all three layouts unchanged.
		activity.showSmoothDialog(false);
	}
}
