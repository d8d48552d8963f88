/*
 * Lists either cashback or recharge records, chosen by the "type" extra: "cashback" selects the
 * cashback endpoint, title and stats page, and any other value selects the recharge ones. Records
 * are paged by currentPage, which is sent as a string. Pulling down and every resume reload page
 * 1, and pulling up requests again with isLoadMore true. Each request shows the loading dialog and
 * logs its page parameter, and the callback receives this activity and the load-more flag.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.stats.agent.StatsAgent;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.CashBackAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;

public class CashBackHistroyActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {
    private TextView titleView;
    PullToRefreshListView listView;
    LinearLayout emptyLayout;
    CashBackAdapter recordAdapter;
    private String type;
    /**
     * The page starts at 1 and is set back to 1 by pull-down and by onResume. It is
     * package-visible, so other code in the package can change it.
     */
    int currentPage = 1;

    //-------------------实用方法-------------------//
    private void loadCashbackRecords(boolean isLoadMore) {
        CashBackRecordCallback callback = new CashBackRecordCallback(this, isLoadMore);
        showSmoothDialog(true);
        // The page is turned into a string by concatenation, so currentPage 2 is sent as "2". The
        // same value is logged just below.
        ApiClient.getInstance(this).getCashBacks("" + currentPage, callback);

        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + currentPage);
        ActionLogger.logGetRequest(getPageName(), "获取返现记录", params);
    }

    private void loadRechargeRecords(boolean isLoadMore) {
        RechargeRecordCallback callback = new RechargeRecordCallback(this, isLoadMore);
        showSmoothDialog(true);
        ApiClient.getInstance(this).getCashBackHistory("" + currentPage, callback);

        HashMap<String, String> params = new HashMap<>();
        params.put("page", "" + currentPage);
        ActionLogger.logGetRequest(getPageName(), "获取充值记录", params);
    }

    //-------------------系统方法-------------------//
    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        listView = (PullToRefreshListView) findViewById(R.id.ptrlv_content);
        emptyLayout = (LinearLayout) findViewById(R.id.ll_nothing);
        recordAdapter = new CashBackAdapter(this);
        listView.setAdapter(recordAdapter);
        listView.setOnRefreshListener(this);
        // type is read once here and then decides the endpoint, title and stats page name for the
        // whole life of the screen.
        type = getIntent().getStringExtra("type");
        if (type.equals("cashback")) {
            titleView.setText("返现记录");
        } else {
            titleView.setText("充值记录");
        }
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        // The page is reset before the load so that the request asks for page 1.
        currentPage = 1;
        if (type.equals("cashback")) {
            ActionLogger.logClick("ptrlv_content", getPageName(), "下拉刷新 返现记录");
            loadCashbackRecords(false);
        } else {
            ActionLogger.logClick("ptrlv_content", getPageName(), "下拉刷新 充值记录");
            loadRechargeRecords(false);
        }
    }

    public void bindClickListeners() {
        findViewById(R.id.tv_back).setOnClickListener(new CashBackBackListener(this));
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        if (type.equals("cashback")) {
            ActionLogger.logClick("ptrlv_content", getPageName(), "上拉加载 返现记录");
            loadCashbackRecords(true);
        } else {
            ActionLogger.logClick("ptrlv_content", getPageName(), "上拉加载 充值记录");
            loadRechargeRecords(true);
        }
    }

    public String getPageName() {
        return "CashBackHistroyActivity";
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cashback_history);
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The page name is chosen by the same test as in onResume, so each stats session is closed
        // under the name it was opened with.
        if (type.equals("cashback")) {
            StatsAgent.onPageEnd("返现记录");
        } else {
            StatsAgent.onPageEnd("充值记录");
        }
        StatsAgent.onPause(this);
    }

    /**
     * Reloads from page 1 with isLoadMore false on every resume, including the first one
     * after onCreate.
     */
    @Override
    protected void onResume() {
        super.onResume();
        currentPage = 1;
        if (type.equals("cashback")) {
            loadCashbackRecords(false);
            StatsAgent.onPageStart("返现记录");
        } else {
            loadRechargeRecords(false);
            StatsAgent.onPageStart("充值记录");
        }
        StatsAgent.onResume(this);
    }
}
