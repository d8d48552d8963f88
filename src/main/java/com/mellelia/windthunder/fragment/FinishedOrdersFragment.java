package com.mellelia.windthunder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.HomeNewActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;
import com.mellelia.windthunder.adapter.FinishedOrdersAdapter;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.GroupNew;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.PrefsHelper;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.handmark.pulltorefresh.library.PullToRefreshBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinishedOrdersFragment extends BaseFragment implements PullToRefreshBase.OnRefreshListener2<ListView> {
    FinishedOrdersAdapter adapter;
    PullToRefreshListView listView;
    private LinearLayout hasOrdersLayout;
    LinearLayout noOrdersLayout;
    ArrayList<GroupNew> finishedOrders = new ArrayList<GroupNew>();
    PrefsHelper orderPrefs, finishedNamePrefs;
    int page = 1;
    // True while the fragment is stopped; callbacks then leave the refresh state alone.
    static boolean stopped = false;
    UnreadListener unreadListener;

    public static FinishedOrdersFragment newInstance() {
        return new FinishedOrdersFragment();
    }

    private void initViews() {
        View rootView = getView();
        hasOrdersLayout = (LinearLayout) rootView.findViewById(R.id.ll_has_orders);
        noOrdersLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_orders);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.ptrlv_finished);
        adapter = new FinishedOrdersAdapter(getActivity());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(PullToRefreshBase.Mode.BOTH);

        orderPrefs = new PrefsHelper(getActivity(), "order_shared");
        finishedNamePrefs = new PrefsHelper(getActivity(), "finished_shared_name");
    }


    List<GroupNew> markReadFlags(List<GroupNew> groups) {
        if (groups == null || groups.size() == 0) {
            return groups;
        }
        // Orders finished before the divider time always count as read.
        long finishedReadDivider = orderPrefs.getLong("finished_order_divider_time", 0);
        for (GroupNew group : groups) {
            if (DateFormatHelper.toMillis(group.getFinished_time()) < finishedReadDivider)
                group.setHas_read(true);
            else
                group.setHas_read(orderPrefs.getBoolean("" + group.getGroup_num(), false));
        }
        return groups;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finished_order, container, false);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        ActionLogger.logClickFrom("ptrlv_finished", FinishedOrdersFragment.class, "下拉刷新");
        page = 1;
        loadFinishedOrders(false);
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        ActionLogger.logClickFrom("ptrlv_finished", FinishedOrdersFragment.class, "上拉加载");
        page++;
        loadFinishedOrders(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            page = 1;
            loadFinishedOrders(false);
            if (getActivity() instanceof HomeNewActivity)
                ((HomeNewActivity) getActivity()).setNewOrderBadge(false);
            else if (getActivity() instanceof ThunderMainActivity && unreadListener != null)
                unreadListener.onUnreadChanged(false);
        }
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        initViews();
    }

    public void loadFinishedOrders(boolean loadMore) {
        FinishedOrdersCallback callback = new FinishedOrdersCallback(this, loadMore);
        ApiClient.getInstance(getActivity()).getGroupNews("FINISHED", page + "", callback);
        Map<String, String> params = new HashMap();
        params.put("page", page + "");
        params.put("count", "10");
        params.put("group_status", "FINISHED");
        ActionLogger.logNetwork("", FinishedOrdersFragment.class, "获取已完成预约列表", params);
    }

    @Override
    public void onResume() {
        super.onResume();
        page = 1;
        loadFinishedOrders(false);
        stopped = false;
    }

    @Override
    public void onStop() {
        stopped = true;
        super.onStop();
    }
}
