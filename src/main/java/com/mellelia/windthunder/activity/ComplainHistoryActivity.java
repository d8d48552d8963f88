/*
 * Lists complaint history for the deliver_id and time extras, which are sent with the page on
 * every request. Pulling down, every resume and a revoke reported by the adapter through
 * RevokeListener all reload page 1. Pulling up advances page before requesting.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.ComplainHistoryAdapter;
import com.mellelia.windthunder.adapter.RevokeListener;
import com.mellelia.windthunder.api.ApiClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ComplainHistoryActivity extends BaseActivity implements View.OnClickListener, RevokeListener,
        PullToRefreshBase.OnRefreshListener2 {
    private ImageView backButton;
    PullToRefreshListView listView;
    ComplainHistoryAdapter adapter;
    private String deliverId, time;
    private int page = 1;
    //-------------以下为实用方法-------------//
    private void loadHistory (boolean isLoadMore) {
        // As in the other list screens, the callback gets !isLoadMore, so true marks a first-page
        // reload and false an append.
        ComplainHistoryCallback callback = new ComplainHistoryCallback(this, !isLoadMore);
        showSmoothDialog(true);
        ApiClient.getInstance(this).getComplainHistory("" + page, deliverId, time, callback);
    }
    //-------------以下为系统代码-------------//
    public void initViews() {
        backButton = (ImageView) findViewById(R.id.iv_back);
        listView = (PullToRefreshListView) findViewById(R.id.ptrlv_content);
        adapter = new ComplainHistoryAdapter(this);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        // Both extras are read once here, and every page request reuses them.
        deliverId = getIntent().getStringExtra("deliver_id");
        time = getIntent().getStringExtra("time");
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        loadHistory(false);
    }

    public void bindClickListeners() {
        backButton.setOnClickListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page is incremented before the request, so a pull-up from page 1 loads "2".
        page++;
        loadHistory(true);
    }

    @Override
    public void onRevoked() {
        // After a revoke the list is rebuilt from page 1 instead of appending to the current page.
        page = 1;
        loadHistory(false);
    }

    public String getPageName() {
        return "ComplainHistoryActivity";
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complain_history);
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume, including the first one after onCreate.
        page = 1;
        loadHistory(false);
    }
}
