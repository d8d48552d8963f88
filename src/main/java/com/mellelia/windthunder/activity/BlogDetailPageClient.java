/*
 * WebViewClient that hides the blog detail screen's loading bar when a page finishes loading. The
 * null check skips this if the bar was never assigned.
 */
package com.mellelia.windthunder.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class BlogDetailPageClient extends WebViewClient {
	final BlogDetailActivity activity;
	
	BlogDetailPageClient(BlogDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		if (activity.loadingBar != null) {
			activity.loadingBar.setVisibility(View.GONE);
		}
	}
}
