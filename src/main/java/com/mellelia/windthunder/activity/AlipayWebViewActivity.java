/*
 * Opens the URL passed in the "url" extra in a WebView with JavaScript, zoom and wide-viewport
 * overview enabled, then clears and destroys that WebView when the activity is destroyed.
 */
package com.mellelia.windthunder.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.mellelia.windthunder.R;

public class AlipayWebViewActivity extends Activity {

    WebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alipay_webview);
        String url = getIntent().getStringExtra("url");
        webView = (WebView) findViewById(R.id.webView);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setSupportZoom(true);
        webView.setWebViewClient(new AlipayWebViewClient(this));
        webView.loadUrl(url);
        // The value is a percentage, so the page starts drawn at 30 percent.
        webView.setInitialScale(30);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        webView.clearView();
        webView.clearCache(true);
        webView.clearHistory();
        webView.removeAllViews();
        webView.destroy();
        webView.destroyDrawingCache();
        // Nulling the field drops this activity's reference to the destroyed WebView.
        webView = null;
    }
}
