/*
 * Shows a paged, pull-to-refresh list of "mrwind" entries for a courier complaint and hands the
 * picked entry back to the caller. Resume and pull-down load page 1, and pull-up increments
 * pageIndex and loads the next page. ComplainWindmanFetchCallback handles each response.
 * Selections come from the adapter through onItemSelected, which stores the id and name and
 * enables submit only when the id is non-empty. Submit returns both values in a RESULT_OK intent
 * and finishes.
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
import com.mellelia.windthunder.adapter.ComplainSelectListener;
import com.mellelia.windthunder.adapter.ComplainManagerAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ComplainWindmanActivity extends BaseActivity implements View.OnClickListener,
        ComplainSelectListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private TextView backView;
    private Button submitButton;
    ComplainManagerAdapter listAdapter;
    PullToRefreshListView contentList;

    /**
     * Current page for loadWindmen. Fresh loads use 1, and each pull-up adds one before the
     * request.
     */
    private int pageIndex = 1;
    private String selectedId;
    private String selectedName;

    /**
     * Requests the page at pageIndex for the "mrwind" type. isLoadMore is false for the first page
     * and true when the next page is appended.
     */
    private void loadWindmen(boolean isLoadMore) {
        // !isLoadMore is passed, so the callback gets true for a first-page load and false for an
        // appended page.
        ComplainWindmanFetchCallback callback = new ComplainWindmanFetchCallback(this, !isLoadMore);
        showSmoothDialog(true);
        ApiClient.getInstance(this).getComplainMultiples(pageIndex + "",
                "mrwind", callback);
        ActionLogger.logGetRequest(getPageTag(), "获取绑定配送员信息");
    }

    public void initViews() {
        backView = (TextView) findViewById(R.id.tv_back);
        contentList = (PullToRefreshListView) findViewById(R.id.ptrlv_content);
        submitButton = (Button) findViewById(R.id.btn_submit);
        // The same adapter class as the manager picker, given this activity as both context and
        // selection listener.
        listAdapter = new ComplainManagerAdapter(this, this);
        contentList.setAdapter(listAdapter);
        contentList.setOnRefreshListener(this);
        contentList.setMode(PullToRefreshBase.Mode.BOTH);
        contentList.setOnItemClickListener(listAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Reset paging so the pull-down reload starts at the first page.
        pageIndex = 1;
        loadWindmen(false);
    }

    @Override
    public void onItemSelected(String id, String name) {
        this.selectedId = id;

        // Submit is enabled only while the latest selection has a non-empty id. Null counts as
        // empty.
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
        // Move to the next page first, so going from page 1 the request is for page 2.
        pageIndex++;
        loadWindmen(true);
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
            // Same extra keys as the other complain pickers, filled with the latest onItemSelected
            // values.
            intent.putExtra("com.mellelia.windthunder.EXTRA_ID", selectedId);
            intent.putExtra("com.mellelia.windthunder.EXTRA_NAME", selectedName);
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_windman);
        initViews();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        Analytics.onPageEnd("投诉飞鸟");
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume reloads from page 1, so coming back to this screen rebuilds the list.
        pageIndex = 1;
        loadWindmen(false);
        Analytics.onPageStart("投诉飞鸟");
        Analytics.onResume(this);
    }
}
