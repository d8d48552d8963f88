/*
 * Click handler on the bill screen. It logs the click, opens ThunderMainActivity and then finishes
 * the bill screen.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class BillCallWindManListener implements View.OnClickListener{
	final BillActivity activity;

	BillCallWindManListener(BillActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ActionLogger.logClick("btn_call_windman", activity.getPageName(), "点击 去呼叫飞骑士");
		Intent intent = new Intent(activity, ThunderMainActivity.class);
		// CLEAR_TOP closes any activities above an existing ThunderMainActivity in the task,
		// instead of stacking a new copy on top of them.
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
		activity.finish();
	}
}
