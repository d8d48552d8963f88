/*
 * Lists bill months in a pull-to-refresh list backed by BillAdapter, fetching them through
 * ApiClient.getBills on every resume and every pull down. Results go to BillListCallback, the
 * adapter handles item taps, and the back view and call button each get their own listener class.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.BillAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.Bill;
import com.mellelia.windthunder.util.ActionLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;
import com.analytics.agent.Analytics;

public class BillActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2<ListView> {

    PullToRefreshListView billList;
    BillAdapter adapter;
    private Button callButton;
    LinearLayout emptyLayout;
    private List<Bill> bills = new ArrayList<Bill>();

    private void loadBills() {
        BillListCallback callback = new BillListCallback(this);
        // The loading dialog is shown only while the inherited destroyed flag is false.
        if (!destroyed) {
            showSmoothDialog(true);
        }
        ApiClient.getInstance(this).getBills(callback);
        ActionLogger.logGetRequest(getPageName(), "获取账单（月份）");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill);
        initViews();
        setListeners();
    }

    public String getPageName() {
        return "BillActivity";
    }

    public void initViews() {
        emptyLayout = (LinearLayout) findViewById(R.id.ll_nothing);
        callButton = (Button) findViewById(R.id.btn_call_windman);
        billList = (PullToRefreshListView) findViewById(R.id.ptrlv_bill);
        adapter = new BillAdapter(this);
        billList.setAdapter(adapter);
        billList.setOnItemClickListener(adapter);
        billList.setOnRefreshListener(this);
        // PULL_FROM_START allows only the pull-down gesture, so onPullUpToRefresh is not fired.
        billList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        ActionLogger.logClick("ptrlv_bill", getPageName(), "下拉刷新");
        loadBills();
    }

    /**
     * Required by OnRefreshListener2; this screen loads no further pages.
     */
    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {

    }

    public void setListeners() {
        findViewById(R.id.tv_back).setOnClickListener(new BillBackListener(this));
        // The back view and the call button each get a listener object bound to this activity.
        callButton.setOnClickListener(new BillCallWindManListener(this));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including the first one after onCreate, so coming back from
        // another screen refreshes the list.
        loadBills();
        Analytics.onPageStart("我的账单");
        Analytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("我的账单");
        Analytics.onPause(this);
    }
}
