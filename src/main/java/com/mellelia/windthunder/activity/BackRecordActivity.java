/*
 * Shows a pull-to-refresh list of back records that ApiClient loads one page at a time. onCreate
 * finds the views, binds a BackRecordAdapter to the shared records list, and then loads the first
 * page. Pulling down resets page to 1 and pulling up advances it. Both call loadRecords, which
 * passes a RecordListCallback that is told which direction triggered the load.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.os.Bundle;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.BackRecordAdapter;
import com.mellelia.windthunder.adapter.base.BaseListAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.BackRecord;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.List;

public class BackRecordActivity extends BaseActivity implements PullToRefreshBase.OnRefreshListener2 {

    PullToRefreshListView listView;
    List<BackRecord> records = new ArrayList<BackRecord>();
    BaseListAdapter adapter;

    /**
     * One-based page number, read by loadRecords at the moment of each request.
     */
    private int page = 1;
    private int pageSize = 10;

    Context context;

    /**
     * Sends the current page and pageSize values, so callers must set page before calling.
     */
    private void loadRecords(Boolean isPulledDown) {
        RecordListCallback callback = new RecordListCallback(this, isPulledDown);
        setLoading(true);
        ApiClient.getInstance(context).getBackRecords(page, pageSize, callback);
    }

    private void initAdapter() {
        adapter = new BackRecordAdapter(this, context, records, R.layout.item_backrecord);
        listView.setAdapter(adapter);
    }

    public void initViews() {
        listView = (PullToRefreshListView) findViewById(R.id.lv_backrecord);
        listView.setOnRefreshListener(this);
        // BOTH enables the pull-down and the pull-up gestures, so both listener methods below can
        // fire.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        findViewById(R.id.tv_back).setOnClickListener(new BackRecordBackListener(this));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_backrecord);
        context = this;

        initViews();
        initAdapter();
        loadRecords(true);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase refreshView) {
        page = 1;
        loadRecords(true);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase refreshView) {
        // The page advances before the request is made, so a first pull-up asks for page 2 with
        // pageSize 10.
        page += 1;
        loadRecords(false);
    }

}
