package com.mellelia.windthunder.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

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
import com.handmark.pulltorefresh.library.g;
import com.handmark.pulltorefresh.library.l;
import com.handmark.pulltorefresh.library.p;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinishedOrdersFragment extends BaseFragment implements p {
    FinishedOrdersAdapter adapter;
    PullToRefreshListView listView;
    private LinearLayout hasOrdersLayout;
    LinearLayout noOrdersLayout;
    ArrayList<GroupNew> finishedOrders = new ArrayList<GroupNew>();
    PrefsHelper orderPrefs, finishedNamePrefs;
    int page = 1;
    // True while the fragment is stopped; callbacks then leave the refresh state alone.
    static boolean resumed = false;
    UnreadListener unreadListener;

    public static FinishedOrdersFragment newInstance() {
        return new FinishedOrdersFragment();
    }

    private void initViews() {
        View rootView = j();
        hasOrdersLayout = (LinearLayout) rootView.findViewById(R.id.ll_has_orders);
        noOrdersLayout = (LinearLayout) rootView.findViewById(R.id.ll_no_orders);

        listView = (PullToRefreshListView) rootView.findViewById(R.id.ptrlv_finished);
        adapter = new FinishedOrdersAdapter(c());
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(adapter);
        listView.setOnRefreshListener(this);
        listView.setMode(l.BOTH);

        orderPrefs = new PrefsHelper(c(), "order_shared");
        finishedNamePrefs = new PrefsHelper(c(), "finished_shared_name");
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
    public View a(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_finished_order, container, false);
    }

    @Override
    public void a(g refreshView) {
        ActionLogger.logClickFrom("ptrlv_finished", FinishedOrdersFragment.class, "下拉刷新");
        page = 1;
        loadFinishedOrders(false);
    }

    @Override
    public void b(g refreshView) {
        ActionLogger.logClickFrom("ptrlv_finished", FinishedOrdersFragment.class, "上拉加载");
        page++;
        loadFinishedOrders(true);
    }

    @Override
    public void d(boolean isVisibleToUser) {
        super.d(isVisibleToUser);
        if (isVisibleToUser) {
            loadFinishedOrders(false);
            if (c() instanceof HomeNewActivity)
                ((HomeNewActivity) c()).setNewOrderBadge(false);
            else if (c() instanceof ThunderMainActivity && unreadListener != null)
                unreadListener.onUnreadChanged(false);
        }
    }

    @Override
    public void e(Bundle savedInstanceState) {
        super.e(savedInstanceState);
        initViews();
    }

    public void loadFinishedOrders(boolean loadMore) {
        FinishedOrdersCallback callback = new FinishedOrdersCallback(this, loadMore);
        ApiClient.getInstance(c()).getGroupNews("FINISHED", page + "", callback);
        Map<String, String> params = new HashMap();
        params.put("page", page + "");
        params.put("count", "10");
        params.put("group_status", "FINISHED");
        ActionLogger.logNetwork("", FinishedOrdersFragment.class, "获取已完成预约列表", params);
    }

    @Override
    public void l() {
        super.l();
        loadFinishedOrders(false);
        resumed = false;
    }

    @Override
    public void o() {
        resumed = true;
        super.o();
    }
}
