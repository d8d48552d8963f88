/*
 * Callback for the create-call request. On success it hides the loading dialog, logs, and passes
 * the new group number to the activity through updateGroupNum. On failure it only logs and hides
 * the dialog.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Group;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DebugLog;

import retrofit.RetrofitError;
import retrofit.client.Response;

class CreateCallCallback extends ApiCallback<Group> {
	final CallWindManActivity activity;
	
	CreateCallCallback(CallWindManActivity activity) {
		this.activity = activity;
	}

	@Override
	public void success(Group group, Response response) {
		onGroupCreated(group, response);
	}

	public void onGroupCreated(Group group, Response response) {
		ActionLogger.logSuccess(activity.getPageName(), "创建呼叫", response);
		DebugLog.logSuccess("创建呼叫");
		activity.showSmoothDialog(false);
		DebugLog.logMessage(group.getGroup_num());
		// The start-call click is logged here, only after the server confirms, so a failed create
		// logs no click.
		ActionLogger.logClick("dialog_call_menu ll_start_call", activity.getPageName(), "点击 开始呼叫");
		// The group number is the only value taken from the returned Group.
		activity.updateGroupNum(group.getGroup_num());
		ActionLogger.logJump("", activity.getPageName(), "CallWindManActivity", "跳转到 呼叫飞骑士 页");
	}

	@Override
	public void failure(RetrofitError error) {
		ActionLogger.logFailure(activity.getPageName(), "创建呼叫", error);
		DebugLog.logFailure("创建呼叫");
		activity.showSmoothDialog(false);
	}
}
