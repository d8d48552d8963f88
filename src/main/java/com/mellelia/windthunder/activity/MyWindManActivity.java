/*
 * Lists deliverers page by page in a pull-to-refresh list backed by a WindmanAdapter. Every
 * onResume and every pull down set page to 1 and fetch with isLoadMore false. Each pull up
 * increments page and fetches with isLoadMore true, and that flag goes to WindmanListCallback
 * along with this activity. The back label logs the click and finishes the activity.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.analytics.stats.StatsAgent;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.WindmanAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class MyWindManActivity extends BaseActivity implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    private TextView backView;
    PullToRefreshListView listView;

    WindmanAdapter adapter;

    private int page = 1;

    /**
     * page is sent as a decimal string, so page 3 becomes "3". Callers set page before calling,
     * and this method never changes it.
     */
    private void loadWindMen(boolean isLoadMore) {
        WindmanListCallback windmanListCallback = new WindmanListCallback(this, isLoadMore);
        showSmoothDialog(true);
        ApiClient.getInstance(this).getWindmen("" + page, windmanListCallback);
        ActionLogger.logGetRequest(getPageName(), "获取绑定配送员信息");
    }

    public void initViews() {
        backView = (TextView) findViewById(R.id.tv_back);
        listView = (PullToRefreshListView) findViewById(R.id.ptrlv_my_windman);
        adapter = new WindmanAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        // BOTH turns on pull-down and pull-up, which route to the two OnRefreshListener2 methods
        // below.
        listView.setMode(PullToRefreshBase.Mode.BOTH);
        listView.setOnRefreshListener(this);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;
        loadWindMen(false);
    }

    public void setListeners() {
        backView.setOnClickListener(this);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page goes up before the request, so a pull up from page 1 asks for page 2.
        page++;
        loadWindMen(true);
    }

    public String getPageName() {
        return "MyWindManActivity";
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.tv_back) {
            ActionLogger.logClick("tv_back", getPageName() , "点击 顶部返回");
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_windman);
        initViews();
        setListeners();
    }

    @Override
    protected void onPause() {
        super.onPause();

        StatsAgent.onPageEnd("我的风先生/附近风先生");
        StatsAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Every resume restarts at page 1. Returning to the screen therefore reloads the first
        // page rather than keeping pages fetched by earlier pull-ups.
        page = 1;
        loadWindMen(false);

        StatsAgent.onPageStart("我的风先生/附近风先生");
        StatsAgent.onResume(this);
    }

}
