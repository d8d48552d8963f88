/*
 * Shows one row per bound deliverer: avatar, name, order count, amount owed, phone, and an error
 * tag when that deliverer has error orders. setGroups replaces the list and appendGroups extends
 * it, both redrawing. As the item click listener, it logs the tap and starts
 * OrderOneWindManActivity with the deliverer's id.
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
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.OrderOneWindManActivity;
import com.mellelia.windthunder.model.BoundDeliverInfo;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Today's deliverers with their order counts; a tap opens that deliverer's orders of today.
 */
public class DeliverOrderAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    /**
     * A private list filled by copying, so the caller's list can change without affecting the rows
     * until it is passed again.
     */
    private List<BoundDeliverInfo> groups = new ArrayList<BoundDeliverInfo>();

    public DeliverOrderAdapter(Context context) {
        this.context = context;
    }

    public void setGroups(List<BoundDeliverInfo> groups) {
        this.groups.clear();
        // Reuses appendGroups after clearing, so both paths redraw through one
        // notifyDataSetChanged.
        appendGroups(groups);
    }

    public void appendGroups(List<BoundDeliverInfo> groups) {
        this.groups.addAll(groups);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int i) {
        return groups.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Positions serve as ids, and they are not stable across setGroups.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_finished_order_list, viewGroup, false);
        }
        BoundDeliverInfo deliver = groups.get(i);
        // The shared row layout has a date section that this list hides.
        ViewFinder.findCachedView(view, R.id.ll_date).setVisibility(View.GONE);
        ImageView avatarView = ViewFinder.findCachedView(view, R.id.img_deliver_avatar);
        String avatar = deliver.getDeliver_avatar();
        // A missing or empty avatar URL gets the default drawable. It is set explicitly so a
        // recycled row never keeps another deliverer's picture.
        if (avatar == null || avatar.equals("")) {
            avatarView.setImageResource(R.drawable.ic_manager_avatar_default);
        } else {
            DialogUtil.loadImage(context, avatarView, avatar);
        }
        ((TextView) ViewFinder.findCachedView(view, R.id.tv_status)).setText(deliver.getDeliver_name());
        ((TextView) ViewFinder.findCachedView(view, R.id.tv_finished_orders)).setText("总计 " + deliver.getFinished_orders() + " 单有效，");
        ((TextView) ViewFinder.findCachedView(view, R.id.tv_money)).setText("您需支付 " + deliver.getMoney() + " 元");
        ((TextView) ViewFinder.findCachedView(view, R.id.tv_tel)).setText(deliver.getDeliver_tel());
        // Set both ways on every bind, since the row may be recycled from one that showed the tag.
        ViewFinder.findCachedView(view, R.id.tv_error_tag).setVisibility(deliver.isHas_error_orders() ? View.VISIBLE : View.GONE);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // The pull-to-refresh header takes list position 0.
        ActionLogger.logClick("ListItem position " + (i - 1), "DeliverOrderAdapter", "点击列表项");
        Intent intent = new Intent(context, OrderOneWindManActivity.class);
        // Offset by one for the header, so a tap at list position 3 opens groups.get(2).
        intent.putExtra("deliver_id", groups.get(i - 1).getDeliver_id());
        context.startActivity(intent);
        ActionLogger.logJump("", "DeliverOrderAdapter", "OrderOneWindManActivity", "跳转到风先生详情页");
    }
}
