/*
 * Back control on the web view screen. It routes clicks to onBackPressed, the same method the
 * system back key calls.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class WebViewBackListener implements View.OnClickListener{
	final WebViewActivity activity;
	
	WebViewBackListener (WebViewActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
