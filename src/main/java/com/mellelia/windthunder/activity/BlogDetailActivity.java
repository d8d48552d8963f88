/*
 * Shows one blog post. The launching intent supplies a title for the header and a URL that is
 * loaded into a WebView with JavaScript and wide viewport enabled. A later intent delivered
 * through onNewIntent reloads both in the same instance. Back navigation always goes to
 * BlogActivity instead of simply popping the stack, and resume and pause open and close a stats
 * page session.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.stats.agent.StatsAgent;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;

public class BlogDetailActivity extends BaseActivity {
    private TextView titleView;
    private WebView webView;
    private PrefsHelper prefs;
    ProgressBar loadingBar;

    /**
     * Each shown post resets the stored "blog_count" to 0 before the extras are read. prefs,
     * titleView and webView must already be assigned by onCreate, so this must not run before that
     * setup.
     */
    private void loadBlog(Intent intent) {
        prefs.putInt("blog_count", 0);
        String title = intent.getStringExtra("com.mellelia.windthunder.EXTRA_TITLE");
        titleView.setText(title);
        String url = intent.getStringExtra("com.mellelia.windthunder.EXTRA_URL");
        webView.loadUrl(url);
    }

    public String getPageName() {
        return "BlogDetailActivity";
    }

    @Override
    public void onBackPressed() {
        ActionLogger.logJump("", getPageName(), "BlogActivity");
        Intent intent = new Intent(this, BlogActivity.class);
        // With FLAG_ACTIVITY_CLEAR_TOP, an existing BlogActivity in the task is brought forward
        // and the activities above it are closed, instead of a second copy being stacked.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    //-------------以下为系统代码-------------//
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog_detail);
        findViewById(R.id.tv_back).setOnClickListener(new BlogDetailBackListener(this));
        prefs = new PrefsHelper(this, "wind_thunder");
        titleView = (TextView) findViewById(R.id.tv_title);
        loadingBar = (ProgressBar) findViewById(R.id.pb_loading);

        webView = (WebView) findViewById(R.id.wv_content);
        webView.setWebViewClient(new BlogDetailPageClient(this));
        webView.setHorizontalScrollBarEnabled(false);
        WebSettings webSettings = webView.getSettings();
        webSettings.setUseWideViewPort(true);
        webSettings.setJavaScriptEnabled(true);
        // This runs last because loadBlog uses prefs, titleView and the configured webView.
        loadBlog(getIntent());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // The new intent goes straight to loadBlog, so the already open instance switches to the
        // new post.
        loadBlog(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();
        StatsAgent.onPageEnd("某篇商家资讯详情");
        StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        StatsAgent.onPageStart("某篇商家资讯详情");
        StatsAgent.onResume(this);
    }
}
