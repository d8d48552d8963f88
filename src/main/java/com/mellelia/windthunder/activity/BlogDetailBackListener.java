/*
 * Back control on the blog detail screen. It routes clicks to onBackPressed, the same method the
 * system back key calls.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class BlogDetailBackListener implements View.OnClickListener{
	final BlogDetailActivity activity;

	BlogDetailBackListener(BlogDetailActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onClick(View view) {
		activity.onBackPressed();
	}
}
