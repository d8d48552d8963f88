/*
 * Shows a pull-to-refresh list of invited delivery people. Pages are requested with
 * ApiClient.getRecommend and delivered to InvitedDeliversCallback, which is told whether the
 * request is a fresh load or a load-more. RecommendAdapter supplies both the rows and the item
 * clicks. Each request shows a loading dialog and is logged with its page number.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.RecommendAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.HashMap;

public class InvitedDeliversActivity extends BaseActivity implements View.OnClickListener,
        PullToRefreshBase.OnRefreshListener2<ListView> {
    PullToRefreshListView listView;
    RecommendAdapter adapter;
    /**
     * Starts at 1 and is reset to 1 for a fresh load. Nothing in this class increments it.
     */
    int pageNumber = 1;

    /**
     * With isLoadMore false, the request is for page 1; with true, it uses the current pageNumber.
     * The callback gets the flag so it knows whether to replace or append the results.
     */
    private void loadInvitedDelivers(boolean isLoadMore) {
        if (!isLoadMore) {
            this.pageNumber = 1;
        }
        InvitedDeliversCallback recommendCallback = new InvitedDeliversCallback(
                this, isLoadMore);
        showSmoothDialog(true);
        ApiClient apiClient = ApiClient.getInstance(this);
        apiClient.getRecommend(pageNumber + "", recommendCallback);

        HashMap<String, String> detail = new HashMap<String, String>();
        detail.put("page", pageNumber + "");
        ActionLogger.logNetwork("", getPageName(), "获取已邀请的风先生",
                detail);
    }

    public String getPageName() {
        return "InvitedDeliversActivity";
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadInvitedDelivers(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadInvitedDelivers(true);
    }

    @Override
    public void onClick(View view) {
        int viewId = view.getId();
        if (viewId == R.id.img_back) {
            onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_invited_delivers);
        findViewById(R.id.img_back).setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.lv_content);
        adapter = new RecommendAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setOnRefreshListener(this);
        // PULL_FROM_START enables only the pull-down gesture, so onPullUpToRefresh is not
        // triggered while this mode is set.
        listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 every time the screen becomes visible, including after returning
        // from another screen.
        loadInvitedDelivers(false);
    }

}
