/*
 * Shows a web page whose title and URL come from intent extras, with JavaScript and a wide
 * viewport enabled; a WebViewPageClient handles the page loading and the back image has its own
 * listener.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.mellelia.windthunder.R;

public class WebViewActivity extends BaseActivity {
    private TextView titleView;
    private WebView webView;
    ProgressBar progressBar;
    private String url;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_strategy);
        findViewById(R.id.img_back).setOnClickListener(new WebViewBackListener(this));


        progressBar = (ProgressBar) findViewById(R.id.pb_loading);

        titleView = (TextView) findViewById(R.id.tv_title);

        webView = (WebView) findViewById(R.id.wv_content);
        webView.setWebViewClient(new WebViewPageClient(this));
        webView.setHorizontalScrollBarEnabled(false); //水平不显示小方块
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);

        String title = getIntent().getStringExtra("com.mellelia.windthunder.EXTRA_TITLE");
        // url is kept in a field because onResume compares it to decide whether to report a page
        // start.
        url = getIntent().getStringExtra("com.mellelia.windthunder.EXTRA_URL");
        titleView.setText(title);

        webView.loadUrl(url);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("SplashScreen");
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Only one fixed page is reported as a page start; every URL still reaches
        // Analytics.onResume.
        if (url.equals("http://blog.delivery.example/?p=861")) {
            Analytics.onPageStart("合作说明（网页）");
        }
        Analytics.onResume(this);
    }

}
