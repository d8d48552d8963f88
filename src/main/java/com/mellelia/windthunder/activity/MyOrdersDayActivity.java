/*
 * Shows one period's order history in a pull-to-refresh list. onCreate binds the views and reads
 * the "time" extra. The first onResume fetches orders for that time through ApiClient and hands
 * the reply to an OrderHistoryCallback. After that, only a pull from the top fetches again, and it
 * first resets page to 1. Each fetch shows the smooth dialog and logs a GET request with view
 * "DAY" and the time. onPause and onResume bracket the page for StatsAgent under one page name.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.stats.StatsAgent;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.HistoryOrdersAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;

public class MyOrdersDayActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    private TextView backView;
    private TextView monthView;
    PullToRefreshListView listView;

    HistoryOrdersAdapter adapter;

    private String time;
    int page = 1;

    // Orders are only loaded automatically on the first resume
    private boolean firstResume = true;

    /**
     * The request sends only time. page and isLoadMore are not passed to ApiClient. A new callback
     * holding this activity is built for each call.
     */
    private void loadOrders(boolean isLoadMore) {
        OrderHistoryCallback orderCallback = new OrderHistoryCallback(this);
        showSmoothDialog(true);
        ApiClient.getInstance(this).getDailyOrderHistory(time, orderCallback);
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("view", "DAY");
        params.put("time", time);
        ActionLogger.logGetRequest(getPageName(), "获取历史订单（天）" , params );
    }

    public void initViews() {
        backView = (TextView) findViewById(R.id.tv_back);
        monthView = (TextView) findViewById(R.id.tv_month);
        listView = (PullToRefreshListView) findViewById(R.id.ptrlv_day);
        adapter = new HistoryOrdersAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setOnRefreshListener(this);
        // PULL_FROM_START turns on only the pull-down gesture, so user refreshes go through
        // onPullDownToRefresh.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
        // time must be set here before loadOrders runs, and onCreate always calls initViews before
        // the first onResume. DateFormatHelper turns it into the month text that prefixes the
        // "份订单" label.
        time = getIntent().getStringExtra("time");
        monthView.setText( DateFormatHelper.toChineseMonth(time) + "份订单");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        ActionLogger.logClick("ptrlv_day", getPageName(), "下拉刷新");
        page = 1;
        loadOrders(false);
    }

    public void setListeners() {
        backView.setOnClickListener(new FinishClickListener(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    public String getPageName() {
        return "MyOrdersDayActivity";
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_orders_day);
        initViews();
        setListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // This name must match the one passed to onPageStart in onResume so StatsAgent can pair
        // the start and end of the page.
        StatsAgent.onPageEnd("某月历史订单");
        StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The flag stays false after the first load, so coming back to this screen from another
        // activity does not refetch. Later refreshes come only from the pull-down gesture.
        if (firstResume) {
            loadOrders(false);
            firstResume = false;
        }

        StatsAgent.onPageStart("某月历史订单");
        StatsAgent.onResume(this);
    }
}
