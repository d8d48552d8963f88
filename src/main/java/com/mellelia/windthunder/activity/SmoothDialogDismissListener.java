/*
 * Click handler attached to the smooth progress dialog's layout; a tap dismisses the activity's
 * shared smoothDialog.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class SmoothDialogDismissListener implements View.OnClickListener {
	final BaseActivity activity;
	
	SmoothDialogDismissListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.smoothDialog.dismiss();
	}
}
