/*
 * Shows a paged list of delivers fetched from getComplainListDelivers. Pulling down and every
 * resume reload page 1, and pulling up advances page before requesting. The adapter reports
 * confirmation through ComplainListener, and onConfirm then returns to ThunderMainActivity with
 * the stack above it cleared and finishes this screen.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.ComplainListAdapter;
import com.mellelia.windthunder.adapter.ComplainListener;
import com.mellelia.windthunder.api.ApiClient;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class ComplainActivity extends BaseActivity implements View.OnClickListener, ComplainListener,
        PullToRefreshBase.OnRefreshListener2 {
    PullToRefreshListView listView;
    ComplainListAdapter adapter;
    private boolean hasLoaded = false;
    private int page = 1;
    //-------------以下为实用方法-------------//
    private void loadDelivers(boolean isLoadMore) {
        // The callback receives the negated flag, so true means a fresh first-page load and false
        // means an append. For example, a pull-up passes isLoadMore true and the callback gets
        // false.
        ComplainListCallback callback = new ComplainListCallback(this, !isLoadMore);
        showSmoothDialog(true);
        ApiClient.getInstance(this).getComplainListDelivers("" + page, callback);
    }
    //-------------以下为系统代码-------------//
    public void initViews() {
        findViewById(R.id.iv_back).setOnClickListener(this);
        listView = (PullToRefreshListView) findViewById(R.id.ptrlv_my_delivers);
        adapter = new ComplainListAdapter(this);
        adapter.setListener(this);
        listView.setAdapter(adapter);
        listView.setOnRefreshListener(this);
        // Mode.BOTH turns on both pull directions, so both refresh callbacks can fire.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        loadDelivers(false);
    }

    public void bindClickListeners() {
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // page is incremented before the request, so a pull-up from page 1 asks for "2".
        page++;
        loadDelivers(true);
    }

    @Override
    public void onConfirm() {
        Intent intent = new Intent(this, ThunderMainActivity.class);
        // Clear-top closes the activities above an existing ThunderMainActivity instead of
        // stacking a new one.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }

    public String getPageName() {
        return "ComplainActivity";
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
        setContentView(R.layout.activity_complain);
        initViews();
        bindClickListeners();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads page 1 on every resume.
        page = 1;
        loadDelivers(false);
    }
}
