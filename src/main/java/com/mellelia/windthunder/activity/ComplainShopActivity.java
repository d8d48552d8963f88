/*
 * Shows a paged, pull-to-refresh list of "windthunder" entries for a shop complaint and returns
 * the chosen one to the caller. Each resume and each pull-down resets pageIndex to 1 and loads the
 * first page, and each pull-up loads the next page. ComplainShopFetchCallback handles every
 * response. ComplainShopAdapter turns taps into onItemSelected calls, which store the id and name
 * and enable submit only for a non-empty id. Submit returns both values in a RESULT_OK intent.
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
import com.mellelia.windthunder.adapter.ComplainShopAdapter;
import com.mellelia.windthunder.adapter.ComplainSelectListener;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ComplainShopActivity extends BaseActivity implements View.OnClickListener,
        ComplainSelectListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private TextView backView;
    private Button submitButton;
    ComplainShopAdapter listAdapter;
    PullToRefreshListView contentList;

    /**
     * Page requested by loadShops. It is 1 for any fresh load and grows by one on each pull-up.
     */
    private int pageIndex = 1;
    private String selectedId;
    private String selectedName;

    /**
     * Requests the page at pageIndex for the "windthunder" type. isLoadMore is false for page 1
     * and true when appending the next page. The dialog is shown before the request goes out.
     */
    private void loadShops(final boolean isLoadMore) {
        // The flag is inverted: true tells the callback this is a page-1 load, false that the page
        // is appended.
        ComplainShopFetchCallback callback = new ComplainShopFetchCallback(this, !isLoadMore);
        showSmoothDialog(true);
        ApiClient.getInstance(this).getComplainMultiples(pageIndex + "", "windthunder", callback);
        ActionLogger.logGetRequest(getPageTag(), "获取绑定商户信息");
    }


    public void initViews() {
        backView = (TextView) findViewById(R.id.tv_back);
        contentList = (PullToRefreshListView) findViewById(R.id.ptrlv_content);
        submitButton = (Button) findViewById(R.id.btn_submit);
        listAdapter = new ComplainShopAdapter(this, this);
        contentList.setAdapter(listAdapter);
        contentList.setOnRefreshListener(this);
        // BOTH makes the list offer pull-down refresh and pull-up load-more, which are routed to
        // the two OnRefreshListener2 methods below.
        contentList.setMode(PullToRefreshBase.Mode.BOTH);
        contentList.setOnItemClickListener(listAdapter);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Pull-down discards the paging position and reloads from page 1.
        pageIndex = 1;
        loadShops(false);
    }

    @Override
    public void onItemSelected(String id, String name) {
        this.selectedId = id;
        // A null or empty id disables submit, so the result intent is only sent after a selection
        // with an id.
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
        // pageIndex is advanced before the request so loadShops asks for the following page.
        pageIndex++;
        loadShops(true);
    }


    public String getPageTag() {
        return "ComplainShopActivity";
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
            // Same extra keys as the other complain pickers; values are the last ones passed to
            // onItemSelected.
            intent.putExtra("com.mellelia.windthunder.EXTRA_ID", selectedId);
            intent.putExtra("com.mellelia.windthunder.EXTRA_NAME", selectedName);
            // The launching screen receives RESULT_OK with this intent in its result callback.
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_shop);
        initViews();
        bindListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closes the analytics page opened in onResume under the same label.
        Analytics.onPageEnd("投诉商户");
        Analytics.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Returning to the screen restarts from page 1, so the list and paging state are rebuilt
        // on every resume.
        pageIndex = 1;
        loadShops(false);
        Analytics.onPageStart("投诉商户");
        Analytics.onResume(this);
    }
}
