/*
 * Shows one month's bill detail. The month comes from the "time" extra and becomes the title, and
 * the bill id from the "id" extra is sent to ApiClient.getBillDetail. Loads run on every resume
 * and every pull down, with results passed to BillDetailCallback and shown through
 * BillDetailAdapter.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.widget.ListView;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.BillDetailAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;
import com.analytics.agent.Analytics;

public class BillDetailActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView detailList;
    BillDetailAdapter adapter;
    private TextView titleView;
    /**
     * Month value from the "time" extra, used only to build the title.
     */
    String time;
    /**
     * Bill id from the "id" extra; it is sent with each request and logged as "bill_id".
     */
    private String billId;

    private void loadDetail() {
        BillDetailCallback callback = new BillDetailCallback(this);
        // Same dialog gate as the bill list: the dialog is skipped once the inherited destroyed
        // flag is set.
        if (!destroyed) {
            showSmoothDialog(true);
        }
        ApiClient.getInstance(this).getBillDetail(billId, callback);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("bill_id", billId);
        ActionLogger.logGetRequest(getPageName(), "获取月账单详情", params);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_detail);
        initViews();
        setListeners();
    }

    public String getPageName() {
        return "BillDetailActivity";
    }

    public void initViews() {
        titleView = (TextView) findViewById(R.id.tv_title);
        time = getIntent().getStringExtra("time");
        billId = getIntent().getStringExtra("id");
        // The title is the month converted by DateFormatHelper.toChineseMonth, followed by "账单".
        titleView.setText(DateFormatHelper.toChineseMonth(time) + "账单");
        detailList = (PullToRefreshListView) findViewById(R.id.ptrlv_bill_detail);
        adapter = new BillDetailAdapter(this);
        detailList.setAdapter(adapter);
        // No item click listener is set, so rows here are display only.
        detailList.setOnRefreshListener(this);
        // Only pull down is enabled, so only onPullDownToRefresh reloads.
        detailList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        ActionLogger.logClick("ptrlv_bill_detail", getPageName(), "下拉刷新");
        loadDetail();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    public void setListeners() {
        findViewById(R.id.tv_back).setOnClickListener(new BillDetailBackListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadDetail();
        Analytics.onPageStart("某月账单");
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("某月账单");
        Analytics.onPause(this);
    }
}
