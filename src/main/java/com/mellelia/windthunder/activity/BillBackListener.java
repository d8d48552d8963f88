/*
 * Click handler for the bill screen's top back control. It logs the click under the screen's page
 * name and finishes the bill activity.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class BillBackListener implements View.OnClickListener{
	final BillActivity activity;

	BillBackListener(BillActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		ActionLogger.logClick("tb_back", activity.getPageName(), "点击 顶部返回");
		activity.finish();
	}
}
