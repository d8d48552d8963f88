/*
 * Shows one web page named by the "url" extra under a title from the "title" extra, and adds the
 * "token" extra as an Authorization header when it is present. MyWebViewClient reads and writes
 * the package-visible spinner and title fields as the page navigates. onClick uses the title text
 * as shared state to choose between reloading the start page and leaving the screen.
 */
package com.mellelia.fengxin.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.mellelia.fengxin.R;

import java.util.HashMap;
import java.util.Map;

public class WebViewActivity extends BaseActivity implements View.OnClickListener {
    ProgressBar pb_loading;
    TextView tv_title;
    private Context mContext;
    private WebView wv_content;
    private ImageView mIvBack;
    private String title;
    private String mUrl;
    private String token;
    /**
     * Stays empty unless onCreate adds the token, so later reloads in onClick send no header in
     * that case.
     */
    private Map headers = new HashMap();

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.img_back || id == R.id.tv_title) {
            // The title reads "返回" only after MyWebViewClient has opened a detail page, so the
            // back control then returns to the start page with the same headers instead of
            // closing.
            if (tv_title.getText().equals("返回")) {
                tv_title.setText("服务评价");
                pb_loading.setVisibility(View.VISIBLE);
                wv_content.loadUrl(mUrl, headers);

            } else
                onBackPressed();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fengxin_webview);
        mContext = this;
        mIvBack = (ImageView) findViewById(R.id.img_back);
        pb_loading = (ProgressBar) findViewById(R.id.pb_loading);
        tv_title = (TextView) findViewById(R.id.tv_title);
        mIvBack.setOnClickListener(this);
        tv_title.setOnClickListener(this);
        wv_content = (WebView) findViewById(R.id.wv_content);
        // The client is set before any load so that the first navigation already drives the
        // spinner.
        wv_content.setWebViewClient(new MyWebViewClient(this));
        wv_content.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = wv_content.getSettings();
        // A wide viewport together with overview mode makes the page fit the screen width when
        // first shown.
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setLoadWithOverviewMode(true);
        wv_content.setWebChromeClient(new WebChromeClient());

        title = getIntent().getStringExtra("title");
        mUrl = getIntent().getStringExtra("url");
        token = getIntent().getStringExtra("token");
        tv_title.setText(title);
        if (token != null && !token.equals("")) {
            headers.put("Authorization", token);
            wv_content.loadUrl(mUrl, headers);
        } else
            wv_content.loadUrl(mUrl);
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
        if(mUrl.equals("http://nr.courier.example/?p=861")){
            Analytics.onPageStart("合作说明（网页）");
        }
        Analytics.onResume(this);
    }

}
