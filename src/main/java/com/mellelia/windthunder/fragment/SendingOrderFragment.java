/*
 * Lists in-progress orders with pull-to-refresh paging, and shows no loading dialog of its own.
 * Each onResume() and each time the tab becomes visible reload page 1, and so does a pull from the
 * start; a pull from the end fetches the next page. SendingOrderCallback receives each page and
 * reads page, orders, adapter, ordersList, noOrdersLayout and preferences directly, which is why
 * those fields are package-visible.
 */
package com.mellelia.windthunder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.adapter.SendingOrdersAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.GroupNew;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * 进行中
 */
public class SendingOrderFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Every order now in the adapter, kept in step by SendingOrderCallback: a first-page load
     * replaces it and a load-more extends it.
     */
    ArrayList<GroupNew> orders = new ArrayList<GroupNew>();
    PullToRefreshListView ordersList;
    SendingOrdersAdapter adapter;
    /**
     * Pages start at 1. A pull from the start, a resume or the tab being shown resets it to 1, and
     * a pull from the end increments it before the request.
     */
    int page = 1;

    /*********************************** Views ************************************/

    private LinearLayout hasOrdersLayout;
    LinearLayout noOrdersLayout;

    /********************************** Other variables *******************************/

    PrefsHelper preferences;//偏好帮助类

    /**
     * Plain factory; no arguments are set on the fragment.
     */
    public static SendingOrderFragment newInstance() {
        return new SendingOrderFragment();
    }

    /********************************** Lifecycle methods ***************************************/

    //初始化
    private void initViews() {
        View content = getView();
        hasOrdersLayout = (LinearLayout) content.findViewById(R.id.ll_has_orders);
        noOrdersLayout = (LinearLayout) content.findViewById(R.id.ll_no_orders);

        ordersList = (PullToRefreshListView) content.findViewById(R.id.ptrlv_call);//刷新的列表
        adapter = new SendingOrdersAdapter(getActivity());//配送中订单适配器
        ordersList.setAdapter(adapter);
        ordersList.setOnItemClickListener(adapter);
        ordersList.setOnRefreshListener(this);
        // Starts with both directions; SendingOrderCallback narrows it to pull from the start
        // after a page of fewer than 10 orders.
        ordersList.setMode(PullToRefreshBase.Mode.BOTH);//上拉下拉都可刷新

        // The callback reads the is_rush_hour flag from these preferences to decide whether an
        // empty list shows the no-orders layout.
        preferences = new PrefsHelper(getActivity(), "wind_thunder");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sending_order, container, false);
    }

    /***************** UI回调 ************************/

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        ActionLogger.logClickFrom("ptrlv_call", SendingOrderFragment.class, "下拉刷新");
        page = 1;//获取第一页
        loadOrders(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        ActionLogger.logClickFrom("ptrlv_call", SendingOrderFragment.class, "上拉加载");
        // SendingOrderCallback steps page back if the request fails.
        page++;
        loadOrders(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Becoming visible reloads from page 1, so switching to this tab refreshes the list even
        // when the fragment was not paused.
        if (isVisibleToUser) {
            page = 1;
            loadOrders(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every call to onResume() reloads from page 1, unlike MyOrdersFragment, which loads only once.
        page = 1;
        loadOrders(false);
    }

    /**
     * 获取订单列表、上拉加载
     * @param loadMore 是否上拉加载
     */
    public void loadOrders(boolean loadMore) {
        // page is read at this point, so callers set it first. The callback gets loadMore to
        // choose between appending and replacing.
        SendingOrderCallback sendingOrderCallback = new SendingOrderCallback(this, loadMore);
        ApiClient.getInstance(getActivity()).getGroupNews("SENDING", page + "", sendingOrderCallback);

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("page", page + "");
        // count appears only in the log here; the callback's 10-order threshold for ending paging
        // assumes the same page size.
        params.put("count", "10");
        params.put("group_status", "SENDING");
        ActionLogger.logNetwork("", SendingOrderFragment.class, "获取预约列表", params);
    }

}
