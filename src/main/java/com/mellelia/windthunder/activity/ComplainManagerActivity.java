/*
 * Shows a paged, pull-to-refresh list of "manager" entries and returns the one the user picks to
 * the screen that launched it. onCreate sets up the views and listeners. onResume and pull-down
 * reset pageIndex to 1 and load the first page, while pull-up advances pageIndex and loads the
 * next one. Each response is handled by ComplainManagerFetchCallback. The adapter reports taps
 * through onItemSelected. Submit then returns the stored id and name in a RESULT_OK intent and
 * finishes.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.agent.Analytics;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.ComplainManagerAdapter;
import com.mellelia.windthunder.adapter.ComplainSelectListener;
import com.mellelia.windthunder.api.AccountApiClient;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.ComplainMultiple;
import com.mellelia.windthunder.util.ActionLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class ComplainManagerActivity extends BaseActivity implements View.OnClickListener, ComplainSelectListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private TextView backView;
    private Button submitButton;
    ComplainManagerAdapter listAdapter;
    PullToRefreshListView contentList;

    /**
     * 1-based page number sent with each request. It is reset to 1 before a first-page load and
     * incremented before a load-more, so it names the page being requested.
     */
    private int pageIndex = 1;
    List<ComplainMultiple> complainList = new ArrayList<>();
    private String selectedId;
    private String selectedName;

    /**
     * index and refresh go only to EmpireInfoCallback; the request itself sends just empireId.
     */
    final void requestManagerInfo(String empireId, int index, final boolean refresh) {
        EmpireInfoCallback callback = new EmpireInfoCallback(this, index, refresh);
        AccountApiClient.getInstance(this).getAccountEmpires(empireId, callback);
    }

    /**
     * Requests the page at pageIndex for the "manager" type. isLoadMore is false when loading page
     * 1 and true when appending a later page; the callback decides what it does with it.
     */
    private void loadManagers(final boolean isLoadMore){
        // The callback receives the inverse flag: true for a page-1 load, false when a later page
        // is appended.
        ComplainManagerFetchCallback callback = new ComplainManagerFetchCallback(this, !isLoadMore);
        showSmoothDialog(true);
        // The page number is sent as a decimal string, so page 3 becomes "3".
        ApiClient.getInstance(this).getComplainMultiples(pageIndex + "", "manager", callback);
        ActionLogger.logGetRequest(getPageTag(), "获取配送经理信息");
    }


    public void initViews() {
        backView = (TextView) findViewById(R.id.tv_back);
        contentList = (PullToRefreshListView) findViewById(R.id.ptrlv_content);
        submitButton = (Button) findViewById(R.id.btn_submit);
        // The activity is passed twice, as context and as the ComplainSelectListener that receives
        // selections.
        listAdapter = new ComplainManagerAdapter(this, this);
        contentList.setAdapter(listAdapter);
        contentList.setOnRefreshListener(this);
        // BOTH turns on the pull-down gesture (onPullDownToRefresh) and the pull-up gesture
        // (onPullUpToRefresh).
        contentList.setMode(PullToRefreshBase.Mode.BOTH);
        // The adapter handles item clicks itself and reports the choice back through
        // onItemSelected.
        contentList.setOnItemClickListener(listAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Go back to the first page so the reload starts a fresh list.
        pageIndex = 1;
        loadManagers(false);
    }

    @Override
    public void onItemSelected(String id, String name) {
        this.selectedId = id;
        // TextUtils.isEmpty is true for null and "", so submit stays disabled until a selection
        // with a real id arrives.
        if (!TextUtils.isEmpty(id)) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
        this.selectedId = id;
        this.selectedName = name;
    }

    public void bindListeners() {
        backView.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Increment before loading so the request asks for the next page; after page 2 has loaded,
        // a pull-up requests 3.
        pageIndex++;
        loadManagers(true);
    }


    public String getPageTag() {
        return "ComplainWindmanActivity";
    }

    @Override
    public void onClick(View v) {
        int resId = v.getId();
        if (resId == R.id.tv_back) {
            ActionLogger.logClick("tv_back", getPageTag(), "点击 顶部返回");
            finish();
        } else if (resId == R.id.btn_submit) {
            ActionLogger.logClick("btn_submit", getPageTag(), "点击 提交");
            Intent intent = new Intent();
            // The extras hold the last values passed to onItemSelected. The caller reads them from
            // the RESULT_OK intent.
            intent.putExtra("com.mellelia.windthunder.EXTRA_ID", selectedId);
            intent.putExtra("com.mellelia.windthunder.EXTRA_NAME", selectedName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_manager);
        initViews();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("投诉配送经理");
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume reloads page 1, including the first one after onCreate and each return from
        // another screen, so the paging position is not kept.
        pageIndex = 1;
        loadManagers(false);
        // Starts the analytics page that onPause closes under the same label.
        Analytics.onPageStart("投诉配送经理");
        Analytics.onResume(this);
    }
}
