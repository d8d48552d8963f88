/*
 * Shows the order history grouped by month. Views are wired in onActivityCreated(). The first
 * onResume() sends the history request with the current time, and later reloads come only from a
 * pull from the start. MyOrdersCallback fills months, monthAdapter and the no-orders layout, and
 * saves the month count to the "wind_thunder" preferences, which callWindman() reads when the
 * button is tapped.
 */
package com.mellelia.windthunder.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.ThunderMainActivity;
import com.mellelia.windthunder.adapter.MonthOrdersAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.OrderHistroyMonth;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.PrefsHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;
import com.analytics.agent.Analytics;

/**
 * 历史订单（按月份）
 */
public class MyOrdersFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Copy of the months last handed to the adapter; each successful load replaces it in full.
     */
    ArrayList<OrderHistroyMonth> months = new ArrayList<OrderHistroyMonth>();
    PullToRefreshListView monthList;
    MonthOrdersAdapter monthAdapter;
    LinearLayout noOrdersLayout;
    PrefsHelper prefs;
    /**
     * Count of months from the last successful load. callWindman() overwrites it from preferences
     * before using it.
     */
    int monthCount = 0;

    /**
     * Makes onResume() start the history request only on its first call; after that, only a pull from the
     * start reloads.
     */
    private boolean firstLoad = true;

    /*********************************** Views ****************************************/

    private Button callWindmanButton;

    /*********************************** Data loading methods *****************************/

    private void loadHistory() {
        MyOrdersCallback ordersCallback = new MyOrdersCallback(this);
        showLoading(true);
        // The same time string goes into the request and into the logged parameters, so the log
        // records the value actually sent.
        String time = DateFormatHelper.now();
        ApiClient.getInstance(getActivity()).getMonthlyOrderHistory(time, ordersCallback);
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("view", "MONTH");
        params.put("time", time);
        ActionLogger.logGetRequest(getPageName(), "获取历史订单（月份）", params);
    }

    public void initViews() {
        View content = getView();
        monthList = (PullToRefreshListView) content.findViewById(R.id.ptrlv_month);
        noOrdersLayout = (LinearLayout) content.findViewById(R.id.ll_no_orders);
        callWindmanButton = (Button) content.findViewById(R.id.btn_call_windman);

        monthAdapter = new MonthOrdersAdapter(getActivity());
        monthList.setAdapter(monthAdapter);
        monthList.setOnRefreshListener(this);
        // Only pulling from the start is enabled. onPullUpToRefresh does nothing, so this screen never pages.
        monthList.setMode(PullToRefreshBase.Mode.PULL_FROM_START);

        // Opens the same "wind_thunder" preferences that SendingOrderFragment uses;
        // MyOrdersCallback writes the month count into it.
        prefs = new PrefsHelper(getActivity(), "wind_thunder");
    }

    public void bindListeners() {
        callWindmanButton.setOnClickListener(this);
    }

    /**
     * Reads the stored month count rather than the list in memory, so the choice follows the last
     * successful load, even one from an earlier visit. With 0 months it starts ThunderMainActivity
     * with FLAG_ACTIVITY_CLEAR_TOP, which closes the activities above an existing
     * ThunderMainActivity in the task, and then finishes. With any other count it only finishes
     * the current activity.
     */
    public void callWindman() {
        monthCount = prefs.getInt("order_history_month_count", 0);
        if (monthCount == 0) {  // 没有历史订单时跳转到 ThunderMainActivity
            Intent intent = new Intent(getActivity(),
                    ThunderMainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            startActivity(intent);
            getActivity().finish();
        } else {
            getActivity().finish();
        }
    }

    public String getPageName() {
        return "MyOrdersFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_my_orders, container, false);
    }

    /***************************************** UI回调方法 ******************************************/

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        // Each pull from the start sends the whole history request again, because the list has no
        // paging.
        ActionLogger.logClick("ptrlv_month", getPageName(), "下拉刷新");
        loadHistory();
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // do nothing
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
        bindListeners();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads once per fragment instance, so coming back to this screen shows the data already
        // held.
        if (firstLoad) {
            loadHistory();
            firstLoad = false;
        }
        Analytics.onPageStart("历史订单");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd("历史订单");
    }

    /**
     * Only the call-windman button is wired to this listener.
     */
    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.btn_call_windman) {
            callWindman();
        }
    }
}
