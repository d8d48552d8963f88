/*
 * Shows today's delivery orders in a list that pages in both directions, plus a separate request
 * for the order statistics. Views are looked up and wired in onActivityCreated(), and the first
 * onResume() loads page 1 of the list and the statistics; after that, only pulls on the list send
 * requests. TodayListCallback and OrderStatisticCallback receive the responses and are handed this
 * fragment, so they reach its package-visible views and adapter. The top-right text and the
 * history button both open MyOrdersActivity.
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
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.MyOrdersActivity;
import com.mellelia.windthunder.adapter.DeliverOrderAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.TypefaceCache;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.analytics.agent.Analytics;

/**
 * 今日订单
 */
public class DeliveryDetailFragment extends BaseFragment implements View.OnClickListener, PullToRefreshBase.OnRefreshListener2<ListView> {

    /**
     * Page number sent with the list request as a string, so page 3 is sent as "3". A pull from
     * the start resets it to 1, and a pull from the end raises it before the request.
     */
    private int page = 1;
    PullToRefreshListView ordersList;
    DeliverOrderAdapter adapter;

    /********************************* Views ****************************************/

    private TextView backText;
    private TextView topRightText;
    LinearLayout hasOrdersLayout;
    TextView dailyCountText;
    LinearLayout noOrdersLayout;
    private Button historyButton;

    /*********************************** Data loading methods ************************************/

    private void loadDeliveryStatus() {
        // Requested only from the first call to onResume(). Pulling the list does not refresh these
        // statistics.
        OrderStatisticCallback callback = new OrderStatisticCallback(this);
        ApiClient.getInstance(getActivity()).getOrderStatistic(callback);
    }

    /**
     * 获取订单列表
     *
     * @param loadMore 是否上拉加载
     */
    private void loadOrders(boolean loadMore) {
        // loadMore goes to TodayListCallback with the request, and the loading dialog goes up
        // before the request is sent.
        TodayListCallback todayListCallback = new TodayListCallback(this, loadMore);
        showLoading(true);//展示加载对话框
        ApiClient.getInstance(getActivity()).getBoundDeliverInfos(page + "", todayListCallback);
        ActionLogger.logGetRequest(getPageName(), "获取今日订单风先生列表");
    }

    /**
     * 初始化View
     */
    public void initViews() {
        View content = getView();

        backText = (TextView) content.findViewById(R.id.tv_back);//顶部返回
        topRightText = (TextView) content.findViewById(R.id.tv_top_right);//顶部历史订单入口
        hasOrdersLayout = (LinearLayout) content.findViewById(R.id.ll_has_orders);
        dailyCountText = (TextView) content.findViewById(R.id.tv_daily_order_count);//今日订单数
        ordersList = (PullToRefreshListView) content.findViewById(R.id.ptrlv_daily_order);
        noOrdersLayout = (LinearLayout) content.findViewById(R.id.ll_no_orders);
        historyButton = (Button) content.findViewById(R.id.btn_order_history);//查看历史订单

        // The adapter is both the list's data source and its item click listener. Mode BOTH
        // enables pull from the start (reload page 1) and pull from the end (next page), and both
        // go to this fragment's OnRefreshListener2 methods.
        adapter = new DeliverOrderAdapter(getActivity());
        ordersList.setAdapter(adapter);
        ordersList.setOnItemClickListener(adapter);//订单列表的点击事件
        ordersList.setMode(PullToRefreshBase.Mode.BOTH);//双向拉
        ordersList.setOnRefreshListener(this);

        // The today-count text uses a font loaded through TypefaceCache by file name.
        dailyCountText.setTypeface(TypefaceCache.loadTypeface(getActivity(), "DIN Alternate Bold.ttf"));
    }

    public void bindListeners() {
        backText.setOnClickListener(this);//返回
        topRightText.setOnClickListener(this);//顶部历史订单
        historyButton.setOnClickListener(this);//查看历史订单
    }

    public String getPageName() {
        return "DeliveryDetailFragment";
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_delivery_detail, container, false);
    }

    /******************************************* UI回调 ***************************************/

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        page = 1;//下拉刷新第一页
        loadOrders(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        // page is raised before loadOrders reads it, so after page 1 this request asks for page 2.
        page++;//上拉加载
        loadOrders(true);
    }

    /**
     * Lets onResume() load the list and the statistics only once per fragment instance.
     */
    private boolean firstLoad = true;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();//初始化View
        bindListeners();//注册监听器
    }

    @Override
    public void onResume() {
        super.onResume();
        // Views exist by now because onActivityCreated() runs before onResume(). page is reset so
        // the first load asks for page 1.
        if (firstLoad) {
            page = 1;
            loadOrders(false);
            loadDeliveryStatus();
            firstLoad = false;
        }
        // Paired with Analytics.onPageEnd in onPause() under the same page label, once per resume.
        Analytics.onPageStart("今日订单");
    }

    @Override
    public void onPause() {
        super.onPause();
        Analytics.onPageEnd("今日订单");
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_back) {//返回
            ActionLogger.logClick("tv_back", getPageName(), "点击 顶部返回");
            getActivity().finish();
        } else if (id == R.id.tv_top_right || id == R.id.btn_order_history) {//查看历史订单
            if (id == R.id.tv_top_right) {
                ActionLogger.logClick("tv_top_right", getPageName(), "点击 顶部历史订单");
            } else {
                ActionLogger.logClick("btn_order_history", getPageName(), "点击 历史订单");
            }
            Intent intent = new Intent(getActivity(),
                    MyOrdersActivity.class);
            startActivity(intent);
            ActionLogger.logJump("", getPageName(), "MyOrdersActivity", "跳转到 历史订单 页");
        }
    }
}
