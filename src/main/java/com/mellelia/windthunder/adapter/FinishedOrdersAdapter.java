/*
 * Lists finished courier groups, one row per GroupNew, and groups the rows by finish day with a
 * date label and dividers within each day. setGroups replaces the rows and appendGroups extends
 * them; both redraw the list. A tap logs the row and marks the group read in memory. If the group
 * finished after a stored divider time, it also marks it read in the "order_shared" preferences.
 * The tap then opens OrderOneWindManActivity unless the group is still WAIT_ADOPT.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.OrderOneWindManActivity;
import com.mellelia.windthunder.model.GroupNew;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.ViewFinder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FinishedOrdersAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    private Context context;
    /**
     * Holds the divider time and one boolean read flag per group number.
     */
    private PrefsHelper orderPrefs;

    /**
     * Rows in display order. getView compares each row with its neighbours, so the day grouping
     * only holds if the list is ordered by finish time.
     */
    private List<GroupNew> groups = new ArrayList<>();

    public FinishedOrdersAdapter(Context context) {
        this.context = context;
        orderPrefs = new PrefsHelper(this.context, "order_shared");
    }

    public GroupNew getGroup(int position) {
        return groups.get(position);
    }

    /**
     * ArrayList.addAll copies the elements into the adapter's own list, so later changes to the
     * caller's list do not reach the adapter.
     */
    public void setGroups(List<GroupNew> newGroups) {
        groups.clear();
        groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    public void appendGroups(List<GroupNew> newGroups) {
        groups.addAll(newGroups);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return getGroup(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_finished_order_list, parent, false);
        }

        TextView dateText = ViewFinder.findCachedView(convertView, R.id.tv_date);
        ImageView avatarView = ViewFinder.findCachedView(convertView, R.id.img_deliver_avatar);
        TextView statusText = ViewFinder.findCachedView(convertView, R.id.tv_status);
        LinearLayout finishedOrdersLayout = ViewFinder.findCachedView(convertView, R.id.ll_finished_orders);
        TextView finishedOrdersText = ViewFinder.findCachedView(convertView, R.id.tv_finished_orders);
        TextView errorTagText = ViewFinder.findCachedView(convertView, R.id.tv_error_tag);
        View dividerView = ViewFinder.findCachedView(convertView, R.id.v_divider);

        GroupNew gn = groups.get(position);

        // The first row always shows its date; a later row shows it only when its finish day
        // differs from the row above. For rows finished on days A, A and B, the labels appear on
        // rows 0 and 2.
        if (position == 0) {
            dateText.setVisibility(View.VISIBLE);
            dateText.setText(DateFormatHelper.toChineseMonthDay(gn.getFinished_time()));
        } else {
            GroupNew pre_gn = getGroup(position - 1);
            boolean isSameDay = DateFormatHelper.isSameDay(gn.getFinished_time(), pre_gn.getFinished_time());
            if (!isSameDay) {
                dateText.setVisibility(View.VISIBLE);
                dateText.setText(DateFormatHelper.toChineseMonthDay(gn.getFinished_time()));
            } else {
                dateText.setVisibility(View.GONE);
            }
        }

        // The divider under a row shows only when the next row finished on the same day, so
        // dividers fall only inside a day and never after the last row. With days A, A and B, only
        // row 0 gets a divider.
        if (position == getCount() - 1) {
            dividerView.setVisibility(View.GONE);
        } else {
            GroupNew next_gn = getGroup(position + 1);
            boolean isSameDay = DateFormatHelper.isSameDay(gn.getFinished_time(), next_gn.getFinished_time());
            if (!isSameDay) {
                dividerView.setVisibility(View.GONE);
            } else {
                dividerView.setVisibility(View.VISIBLE);
            }
        }


        String deliver_avatar = gn.getDeliver_avatar();
        // A null or empty avatar gets the bundled default, which also replaces an image left
        // behind in a recycled row.
        if (deliver_avatar == null || deliver_avatar.equals("")) {
            avatarView.setImageResource(R.drawable.ic_manager_avatar_default);
        } else {
            Picasso.with(context).load(gn.getDeliver_avatar()).into(avatarView);
        }

        String status = gn.getStatus();
        // The view named for the status is filled with the courier's name, not with the group
        // status.
        statusText.setText(gn.getDeliver_name());

        finishedOrdersLayout.setVisibility(View.VISIBLE);
        finishedOrdersText.setText(gn.getFinished_orders() + "");

        // Set in both branches because a recycled row keeps the previous group's tag visibility.
        if (gn.isHas_error_orders()) {
            errorTagText.setVisibility(View.VISIBLE);
        } else {
            errorTagText.setVisibility(View.GONE);
        }

        return convertView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position counts one extra leading row, so position 1 maps to groups[0]. The
        // status read here must be non-null for the equals check below.
        GroupNew gn = groups.get(position - 1);
        String status = gn.getStatus();

        String group_num = gn.getGroup_num();
        String deliver_id = gn.getDeliver_id();
        Map<String, String> stats = new HashMap<>();
        stats.put("status", status);
        stats.put("group_num", group_num);
        stats.put("deliver_id", deliver_id);

        ActionLogger.logClickFrom("FinishedOrdersAdapter ListItem position " + (position - 1),
                FinishedOrdersAdapter.class, "点击已完成项", stats);
        // 标记已读
        long m_date = orderPrefs.getLong("finished_order_divider_time", 0L);
        // Only groups finished after the stored divider time get a persisted read flag keyed by
        // group number; with the default of 0, any finish time after the epoch qualifies. The
        // in-memory flag on the next line is set in every case.
        if (DateFormatHelper.toMillis(gn.getFinished_time()) > m_date) {
            orderPrefs.putBoolean(group_num, true);
        }
        gn.setHas_read(true);

        // A WAIT_ADOPT group is only logged and marked read. Any other status opens the detail
        // screen with the group number and the courier id.
        if (!status.equals("WAIT_ADOPT")) {
            Intent intent = new Intent(context, OrderOneWindManActivity.class);
            intent.putExtra("group_num", group_num);
            intent.putExtra("deliver_id", deliver_id);
            context.startActivity(intent);
            ActionLogger.logJumpBetween("", FinishedOrdersAdapter.class,
                    OrderOneWindManActivity.class, "跳转到预约详情页");
        }
    }

}
