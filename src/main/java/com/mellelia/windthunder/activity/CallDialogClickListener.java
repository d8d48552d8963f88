package com.mellelia.windthunder.activity;

import android.view.View;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.ActionLogger;

/**
 * One listener serves both dialog buttons, told apart by view id. Both close the dialog; cancel
 * calls cancelCall(false), submit cancelCall(true). Other ids are ignored.
 */
class CallDialogClickListener implements View.OnClickListener{
	final CallWindManActivity activity;
	
	CallDialogClickListener (CallWindManActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		int viewId = view.getId();
		if (viewId == R.id.btn_cancel) {
			activity.dialog.dismiss();
			ActionLogger.logClick("dialog btn_cancel", activity.getPageName(), "点击 取消呼叫");
			activity.cancelCall(false);
		} else if (viewId == R.id.btn_submit) {
			activity.dialog.dismiss();
			ActionLogger.logClick("dialog btn_submint", activity.getPageName(), "点击 附近飞骑士");
			activity.cancelCall(true);
		}
	}
}
