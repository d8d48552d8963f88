/*
 * Intercepts web view resource requests: URLs containing the matched host are also fetched through
 * Ion, whose response goes to a StatusResultCallback holding this client. All other requests use
 * the default WebViewClient handling.
 */
package com.mellelia.windthunder.activity;

import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.koushikdutta.ion.Ion;

class AlipayWebViewClient extends WebViewClient {
    final AlipayWebViewActivity alipayActivity;

    AlipayWebViewClient(AlipayWebViewActivity alipayWebViewActivity) {
        this.alipayActivity = alipayWebViewActivity;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        WebResourceResponse webResourceResponse = null;
        // Returning null for a matching URL lets the web view load it itself while the Ion fetch
        // runs asynchronously alongside.
        if (url.contains("123feng.com")) {
            Ion.with(alipayActivity)
                    .load(url)
                    .asString()
                    .withResponse()
                    .setCallback(new StatusResultCallback(this));
        } else {
            webResourceResponse = super.shouldInterceptRequest(view, url);
        }
        return webResourceResponse;
    }
}
