/*
 * Click handler for the bill detail screen's top back control. It logs the click under the page
 * name and finishes that activity.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class BillDetailBackListener implements View.OnClickListener{
	final BillDetailActivity activity;

	BillDetailBackListener(BillDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ActionLogger.logClick("", activity.getPageName(), "点击 顶部返回");
		activity.finish();
	}
}
