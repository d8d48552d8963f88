/*
 * Lists blogs from ApiClient.getBlogs in a pull-to-refresh list backed by BlogAdapter that can be
 * pulled both ways. Opening the screen sets the stored "blog_count" to 0, and both back paths
 * return to AnnounceActivity rather than to the previous screen.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.BlogAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.analytics.agent.Analytics;

public class BlogActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView blogList;
    BlogAdapter adapter;
    /**
     * Page sent to getBlogs; it is reset to 1 only in loadBlogs, for a fresh load.
     */
    int page = 1;

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, AnnounceActivity.class);
        // With CLEAR_TOP, an AnnounceActivity already in the task has the activities above it
        // closed and is brought forward, so no second copy is stacked; finish then closes this
        // screen either way.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public String getPageName() {
        return "BlogActivity";
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_back) {
            ActionLogger.logClick("tv_back", getPageName(), "点击顶部 返回");
            onBackPressed();
        }
    }

    private void loadBlogs(boolean loadmore) {
        // A fresh load always asks for page 1; a load-more request sends page as it stands.
        if (!loadmore) {
            page = 1;
        }
        BlogListCallback callback = new BlogListCallback(this, loadmore);
        showSmoothDialog(true);
        ApiClient.getInstance(this).getBlogs(page + "", callback);
        ActionLogger.logGetRequest(getPageName(), "获取动态播报");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_blog);
        findViewById(R.id.tv_back).setOnClickListener(this);
        blogList = (PullToRefreshListView) findViewById(R.id.lv_content);
        adapter = new BlogAdapter(this);
        blogList.setAdapter(adapter);
        blogList.setOnItemClickListener(adapter);
        blogList.setOnRefreshListener(this);
        blogList.setMode(PullToRefreshBase.Mode.BOTH);
        PrefsHelper prefsHelper = new PrefsHelper(this, "wind_thunder");
        // Zeroes "blog_count" in the shared "wind_thunder" store each time the screen is created.
        prefsHelper.putInt("blog_count", 0);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadBlogs(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadBlogs(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadBlogs(false);
        Analytics.onPageStart("商家资讯");
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("商家资讯");
        Analytics.onPause(this);
    }
}
