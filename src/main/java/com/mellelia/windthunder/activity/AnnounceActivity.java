/*
 * Lists announces in a pull-to-refresh list backed by AnnounceAdapter, paging them through
 * ApiClient.getAnnounces, and links to the blog, charging-standard and cooperation-rules screens.
 * The page field is shared by the refresh handlers and onResume: a pull down or a resume resets it
 * to 1 and reloads, while a pull up advances it by one and passes isLoadMore to
 * AnnounceListCallback. Requests and clicks are also written through ActionLogger.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.AnnounceAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Announce;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.PrefsHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import java.util.List;
import com.analytics.agent.Analytics;

public class AnnounceActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private TextView backView;
    private LinearLayout blogLayout, chargingStandardLayout, cooperationRulesLayout;
    PullToRefreshListView announceList;
    AnnounceAdapter adapter;
    LinearLayout emptyLayout;
    private PrefsHelper windThunderPrefs, announcePrefs;
    /**
     * Page number for the next request; starts at 1 and is sent to the server as a decimal string.
     */
    private int page = 1;
    /**
     * Gates the loading dialog in loadData; it starts true.
     */
    boolean showLoading = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_announce);
        initViews();
        setListeners();
    }

    public String getPageName() {
        return "AnnounceActivity";
    }

    /**
     * Sets the read flag only on type "100" announces and returns the same list, or returns the
     * input untouched if it is null or empty. An announce created before the stored
     * "announce_divider_time" counts as read; a newer one takes its flag from announcePrefs under
     * its id, defaulting to unread. Example: with a divider of 5000 ms, one created at 4000 ms is
     * read, and one created at 6000 ms is read only if its id is stored as true.
     */
    List<Announce> markReadStatus(List<Announce> announces) {
        if (announces == null || announces.size() == 0) {
            return announces;
        }
        // With no stored divider the default 0 applies, so every announce created after the epoch
        // takes its flag from announcePrefs.
        long time = windThunderPrefs.getLong("announce_divider_time", 0L);
        for (Announce announce : announces) {
            if (announce.getType().equals("100")) {
                long createMills = DateFormatHelper.toMillis(announce.getCreate_time());
                if (createMills < time) {
                    announce.setHas_read(true);
                } else {
                    announce.setHas_read(announcePrefs.getBoolean(announce.getId(), false));
                }
            }
        }
        return announces;
    }

    private void loadData(boolean isLoadMore) {
        AnnounceListCallback callback = new AnnounceListCallback(this, isLoadMore);
        if (showLoading) {
            showSmoothDialog(true);
        }
        // The request uses the current page value, so callers must set page before calling.
        ApiClient.getInstance(this).getAnnounces(page + "", callback);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        ActionLogger.logGetRequest(getPageName(), "获取消息" , params);
    }

    public void initViews() {
        // "wind_thunder" holds the divider time read in markReadStatus; "annouce_shared" holds the
        // per-announce read flags keyed by id.
        windThunderPrefs = new PrefsHelper(this, "wind_thunder");
        announcePrefs = new PrefsHelper(this, "annouce_shared");
        backView = (TextView) findViewById(R.id.tv_back);
        blogLayout = (LinearLayout) findViewById(R.id.ll_blog);
        chargingStandardLayout = (LinearLayout) findViewById(R.id.ll_charging_standard);
        cooperationRulesLayout = (LinearLayout) findViewById(R.id.ll_cooperation_rules);
        announceList = (PullToRefreshListView) findViewById(R.id.ptrlv_announce);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_nothing);
        adapter = new AnnounceAdapter(this);
        announceList.setAdapter(adapter);
        announceList.setOnItemClickListener(adapter);
        announceList.setOnRefreshListener(this);
        // BOTH enables pull down, which calls onPullDownToRefresh, and pull up, which calls
        // onPullUpToRefresh.
        announceList.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        loadData(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is incremented before the call, so after page 2 is shown a pull up requests page 3.
        page++;
        loadData(true);
    }

    public void setListeners() {
        backView.setOnClickListener(this);
        blogLayout.setOnClickListener(this);
        chargingStandardLayout.setOnClickListener(this);
        cooperationRulesLayout.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_back: {
                ActionLogger.logClick("tv_back", getPageName(), "点击 顶部返回");
                finish();
                break;
            }
            case R.id.ll_blog: {
                ActionLogger.logClick("ll_blog", getPageName(), "点击 商家资讯");
                Intent blogIntent = new Intent(this, BlogActivity.class);
                startActivity(blogIntent);
                ActionLogger.logJump("", getPageName(), "BlogActivity", "跳转到 商家资讯 页");
                break;
            }
            case R.id.ll_charging_standard: {
                ActionLogger.logClick("ll_charging_standard", getPageName(), "点击 配送收费标准");
                Intent chargingIntent = new Intent(this, OnlyImageActivity.class);
                chargingIntent.putExtra("com.mellelia.windthunder.EXTRA_TYPE", "ChargingStandard");
                startActivity(chargingIntent);
                ActionLogger.logJump("", getPageName(), "OnlyImageActivity", "跳转到 配送收费标准 页");
                break;
            }
            case R.id.ll_cooperation_rules: {
                ActionLogger.logClick("ll_cooperation_rules", getPageName(), "点击 商户合作说明");
                Intent rulesIntent = new Intent(this, WebViewActivity.class);
                rulesIntent.putExtra("com.mellelia.windthunder.EXTRA_TITLE", "商户合作说明");
                // The rules screen gets a fixed title and URL through the EXTRA_TITLE and
                // EXTRA_URL extras.
                rulesIntent.putExtra("com.mellelia.windthunder.EXTRA_URL", "http://blog.delivery.example/?p=861");
                startActivity(rulesIntent);
                ActionLogger.logJump("", getPageName(), "WebViewActivity", "跳转到 商户合作说明 页");
                break;
            }
            default: {
                return;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Redraws the current rows, then refetches from page 1; this runs on every resume,
        // including the first one after onCreate.
        adapter.notifyDataSetChanged();
        page = 1;
        loadData(false);
        Analytics.onPageStart("通知中心");
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("通知中心");
        Analytics.onPause(this);
    }
}
