/*
 * Drives the loading spinner and title of WebViewActivity from page navigation: every intercepted
 * URL shows the spinner, and each finished page hides it.
 */
package com.mellelia.fengxin.activity;

import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class MyWebViewClient extends WebViewClient {
    private final WebViewActivity activity;

    MyWebViewClient(WebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (activity.pb_loading != null) {
            activity.pb_loading.setVisibility(View.GONE);
        }
    }

    /**
     * Checks run in order, so a URL containing both markers takes the first branch; every branch
     * returns the superclass result, letting the WebView load the URL itself. The title "返回" set
     * here is what WebViewActivity.onClick later tests to reload the start page.
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        if (url != null && url.contains("wait-comment-deliver-detail")) {
            activity.pb_loading.setVisibility(View.VISIBLE);
            activity.tv_title.setText("返回");
            return super.shouldOverrideUrlLoading(view, url);
        } else if (url != null && url.contains("comment-list")) {
            activity.pb_loading.setVisibility(View.VISIBLE);
            activity.tv_title.setText("服务评价");
            return super.shouldOverrideUrlLoading(view, url);
        } else {
            activity.pb_loading.setVisibility(View.VISIBLE);
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
