/*
 * Click handler for the cash-back history screen's top back button. It logs the click under the
 * page name and finishes that activity.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class CashBackBackListener implements View.OnClickListener {
	final CashBackHistroyActivity activity;
	
	CashBackBackListener(CashBackHistroyActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		ActionLogger.logClick("tv_back", activity.getPageName(), "点击 顶部返回 按钮");
		activity.finish();
	}
}
