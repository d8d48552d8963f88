/*
 * Lists the groups currently being delivered, with an extra header row on top when the stored
 * is_rush_hour flag is true. The flag is read from the wind_thunder preferences on every count,
 * type, view and click call, so these calls agree only while the flag stays unchanged between
 * them. A tap either opens OrderOneWindManActivity for that group or, while the group still waits
 * for a courier, shows a cancel dialog. Confirming goes through ConfirmCancelListener to
 * cancelGroup, and CancelGroupCallback drops the group on success.
 */
package com.mellelia.windthunder.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.OrderOneWindManActivity;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.GroupNew;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.ViewFinder;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SendingOrdersAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    /**
     * Package-visible so CancelGroupCallback can remove a cancelled group and the listeners can
     * reach the adapter's state.
     */
    List<GroupNew> groups = new ArrayList<>();
    Context context;
    private PrefsHelper prefs;

    public SendingOrdersAdapter(Context context) {
        this.context = context;
        prefs = new PrefsHelper(this.context, "wind_thunder");
    }

    /**
     * Sends the close request keyed by group_set and logs the network call. The list is left
     * untouched here and changes only when the callback reports success.
     */
    void cancelGroup(GroupNew group) {
        CancelGroupCallback callback = new CancelGroupCallback(this,group);
        ApiClient.getInstance(context).closeGroup(group.getGroup_set(), callback);
        HashMap<String, Object> map = new HashMap<>();
        map.put("group_set", group.getGroup_set());
        ActionLogger.logNetwork("", SendingOrdersAdapter.class, "取消预约", map);
    }

    /**
     * DialogUtil builds the dialog; this method only wires its two buttons. Confirm cancels the
     * group, and back just dismisses.
     */
    private void showCancelDialog(GroupNew group) {
        AlertDialog dialog = DialogUtil.createDialog(context, R.layout.dialog_cancel_group, R.style.DialogInOutAnimation, false);
        Button btnSubmit = (Button) dialog.findViewById(R.id.btn_submit);
        btnSubmit.setOnClickListener(new ConfirmCancelListener(this,group, dialog));
        View btnCancel = dialog.findViewById(R.id.btn_cancel);
        btnCancel.setOnClickListener(new DismissDialogListener(this,dialog));
    }

    public GroupNew getGroup(int position) {
        return groups.get(position);
    }

    /**
     * Replaces the whole list with a copy of the given items.
     */
    public void setGroups(List<GroupNew> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing, unlike setGroups, which replaces everything.
     */
    public void addGroups(List<GroupNew> groups) {
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // With the flag set, the count gains one row for the header, so 3 groups give 4 rows.
        boolean isRushHour = prefs.getBoolean("is_rush_hour", false);
        if (isRushHour) {
            return groups.size() + 1;
        } else {
            return groups.size();
        }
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
    public int getViewTypeCount() {
        return 2;//dynamic view and header
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            boolean isRushHour = prefs.getBoolean("is_rush_hour", false);
            // Type 0, the header, is used only at position 0 and only during rush hour. Every
            // other row is a group row.
            return !isRushHour ? 1 : 0;
        }
        return 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {
            if (type == 0)
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sending_order_header, parent, false);
            else
                convertView = LayoutInflater.from(context).inflate(R.layout.item_sending_order_list, parent, false);
        }
        if (type != 0) {
            TextView tvCreateTime = ViewFinder.findCachedView(convertView, R.id.tv_create_time);
            ImageView imgDeliverAvatar = ViewFinder.findCachedView(convertView, R.id.img_deliver_avatar);
            TextView tvStatus = ViewFinder.findCachedView(convertView, R.id.tv_status);
            LinearLayout llFinishedOrders = ViewFinder.findCachedView(convertView, R.id.ll_finished_orders);
            TextView tvFinishedOrders = ViewFinder.findCachedView(convertView, R.id.tv_finished_orders);
            TextView tvErrorTag = ViewFinder.findCachedView(convertView, R.id.tv_error_tag);
            GroupNew group = null;
            // This shift must match getCount. In rush hour position 1 shows groups[0]; otherwise
            // position 0 does.
            if (prefs.getBoolean("is_rush_hour", false))
                group = groups.get(position - 1);//有个header
            else
                group = groups.get(position);
            tvCreateTime.setText(DateFormatHelper.toHourMinute(group.getCreate_time()));
            String avatarUrl = group.getDeliver_avatar();
            // A null or empty avatar URL falls back to the waiting drawable; otherwise Picasso
            // loads the image into the view.
            if (avatarUrl == null || avatarUrl.equals("")) {
                imgDeliverAvatar.setImageResource(R.drawable.ic_wait_adopt_new);
            } else {
                Picasso.with(context).load(group.getDeliver_avatar()).into(imgDeliverAvatar);
            }
            String status = group.getStatus();
            // Only the SENDING state shows the finished-order count; WAIT_ADOPT and ADOPTED hide
            // that block.
            if (status.equals("WAIT_ADOPT")) {
                tvStatus.setText("等待接单...");
                llFinishedOrders.setVisibility(View.GONE);
            } else if (status.equals("ADOPTED")) {
                tvStatus.setText("前往配送...");
                llFinishedOrders.setVisibility(View.GONE);
            } else if (status.equals("SENDING")) {
                tvStatus.setText("配送中...");
                llFinishedOrders.setVisibility(View.VISIBLE);
                tvFinishedOrders.setText("" + group.getFinished_orders());
            }
            if (group.isHas_error_orders()) {//根据有没有错误订单，做是否显示异常角标问题
                tvErrorTag.setVisibility(View.VISIBLE);
            } else {
                tvErrorTag.setVisibility(View.GONE);
            }
        }
        return convertView;
    }


    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Click positions use their own offsets, one more than in getView. In rush hour position 1
        // is ignored and position 2 opens groups[0]; otherwise position 1 opens groups[0].
        boolean isRushHour = prefs.getBoolean("is_rush_hour", false);
        GroupNew group;
        if (isRushHour) {
            if (position == 1) {
                return;
            } else {
                group = groups.get(position - 2);
                String status = group.getStatus();
                String group_num = group.getGroup_num();
                String deliver_id = group.getDeliver_id();
                HashMap<String ,Object> map = new HashMap<>();
                map.put("is_rush_hour",""+isRushHour);
                map.put("status",status);
                map.put("group_num",group_num);
                map.put("deliver_id",deliver_id);
                ActionLogger.logClickFrom("SendingOrdersAdapter ListItem position " + (position-2) , SendingOrdersAdapter.class,"点击配送中项",map);
                // A group no longer in WAIT_ADOPT opens its detail page with group_num and
                // deliver_id. A waiting group gets the cancel dialog instead.
                if (!status.equals("WAIT_ADOPT")) {
                    Intent intent = new Intent(context, OrderOneWindManActivity.class);
                    intent.putExtra("group_num", group_num);
                    intent.putExtra("deliver_id", deliver_id);
                    context.startActivity(intent);
                    ActionLogger.logJumpBetween("", SendingOrdersAdapter.class, OrderOneWindManActivity.class, "跳转到预约详情页");
                } else if (status.equals("WAIT_ADOPT")) {
                    showCancelDialog(group);
                }
                return;
            }
        }
        // Reached only when the flag is off. It uses the same logging and routing as the rush-hour
        // branch, with a shift of one.
        group = groups.get(position - 1);
        String status = group.getStatus();
        String group_num = group.getGroup_num();
        String deliver_id = group.getDeliver_id();
        HashMap<String ,Object> map = new HashMap<>();
        map.put("is_rush_hour",""+isRushHour);
        map.put("status",status);
        map.put("group_num",group_num);
        map.put("deliver_id",deliver_id);
        ActionLogger.logClickFrom("SendingOrdersAdapter ListItem position " + (position-1) , SendingOrdersAdapter.class,"点击配送中项",map);
        if (!status.equals("WAIT_ADOPT")) {
            Intent intent = new Intent(context, OrderOneWindManActivity.class);
            intent.putExtra("group_num", group_num);
            intent.putExtra("deliver_id", deliver_id);
            context.startActivity(intent);
            ActionLogger.logJumpBetween("", SendingOrdersAdapter.class, OrderOneWindManActivity.class, "跳转到预约详情页");
        } else if (status.equals("WAIT_ADOPT")) {
            showCancelDialog(group);
        }
    }
}
