/*
 * Binds per-courier order history summaries to a ListView whose rows are grouped by day.
 * setDelivers replaces the backing list. getView picks each row's date header and divider style by
 * comparing its time with the neighbouring rows. onItemClick opens OrderOneWindManActivity for the
 * tapped summary, passing its deliver id and time. The click handler assumes one header row above
 * the list, so list positions are one higher than indexes in the backing list.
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
import com.mellelia.windthunder.model.OrderHistoryDeliver;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrdersAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    /**
     * Adapter-owned list; setDelivers copies into it, so later changes to the caller's list do not
     * reach the adapter until setDelivers is called again.
     */
    private List<OrderHistoryDeliver> delivers = new ArrayList<OrderHistoryDeliver>();
    private PrefsHelper prefs;

    public HistoryOrdersAdapter(Context context) {
        this.context = context;
        prefs = new PrefsHelper(this.context, "order_shared");
    }

    public OrderHistoryDeliver getDeliver(int position) {
        return delivers.get(position);
    }

    public String getTag() {
        return "HistoryOrdersAdapter";
    }

    public void setDelivers(List<OrderHistoryDeliver> delivers) {
        this.delivers.clear();
        this.delivers.addAll(delivers);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return delivers.size();
    }

    @Override
    public Object getItem(int i) {
        return getDeliver(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Reuses the recycled row when one is given; its child views are then fetched through
        // ViewFinder by id.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.item_finished_order_list, viewGroup, false);
        }
        LinearLayout date_linear = ViewFinder.findCachedView(view, R.id.ll_date);
        TextView date_tv = ViewFinder.findCachedView(view, R.id.tv_date);
        ImageView img_deliver_avatar = ViewFinder.findCachedView(view, R.id.img_deliver_avatar);
        TextView status_tv = ViewFinder.findCachedView(view, R.id.tv_status);
        LinearLayout finished_order_linear = ViewFinder.findCachedView(view, R.id.ll_finished_orders);
        TextView finished_order_tv = ViewFinder.findCachedView(view, R.id.tv_finished_orders);
        TextView money_tv = ViewFinder.findCachedView(view, R.id.tv_money);
        TextView tel_tv = ViewFinder.findCachedView(view, R.id.tv_tel);
        TextView image_error_tag = ViewFinder.findCachedView(view,R.id.tv_error_tag);
        View divider_short_v = ViewFinder.findCachedView(view,R.id.v_divider_short);
        View divider_v = ViewFinder.findCachedView(view,R.id.v_divider);

        OrderHistoryDeliver deliver = delivers.get(i);

        // A date header appears on the first row and wherever the day changes from the previous
        // row; for rows dated A, A, B the header shows on rows 0 and 2 only.
        if(i==0){
            date_linear.setVisibility(View.VISIBLE);
            date_tv.setText(DateFormatHelper.toChineseMonthDay(deliver.getTime()));
        }else{
            OrderHistoryDeliver lastDeliver = (OrderHistoryDeliver)getItem(i-1);
            if(!DateFormatHelper.isSameDay(deliver.getTime(),lastDeliver.getTime())){
                date_linear.setVisibility(View.VISIBLE);
                date_tv.setText(DateFormatHelper.toChineseMonthDay(deliver.getTime()));
            }else{
                date_linear.setVisibility(View.GONE);
            }
        }

        // Dividers look ahead: a row followed by a different day gets the full divider, a row
        // followed by the same day gets the short one, and the last row hides the full divider.
        if(i==getCount()-1){
            divider_v.setVisibility(View.GONE);
        }else{
            OrderHistoryDeliver nextDeliver = (OrderHistoryDeliver)getItem(i+1);
            if(!DateFormatHelper.isSameDay(deliver.getTime(),nextDeliver.getTime())){
                divider_short_v.setVisibility(View.GONE);
                divider_v.setVisibility(View.VISIBLE);
            }else{
                divider_short_v.setVisibility(View.VISIBLE);
                divider_v.setVisibility(View.GONE);
            }
        }

        String avatar = deliver.getDeliver_avatar();

        // A null or empty avatar URL falls back to the bundled default image instead of loading
        // remotely.
        if(avatar==null||avatar.equals("")){
            img_deliver_avatar.setImageResource(R.drawable.ic_manager_avatar_default);
        }else{
            DialogUtil.loadImage(context, img_deliver_avatar, deliver.getDeliver_avatar());
        }
        status_tv.setText(deliver.getDeliver_name());

        finished_order_linear.setVisibility(View.VISIBLE);
        finished_order_tv.setText("总计 "+deliver.getFinished_orders()+" 单有效，");
        money_tv.setText("您需支付 "+ deliver.getMoney()+" 元");
        tel_tv.setText(deliver.getDeliver_tel());
        // The error tag is set both ways because a recycled row would otherwise keep the previous
        // row's visibility.
        if(deliver.isHas_error_orders())
            image_error_tag.setVisibility(View.VISIBLE);
        else
            image_error_tag.setVisibility(View.GONE);
        return view;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Position i counts the list's header row, so the record index is i - 1; tapping position
        // 1 opens the first summary.
        ActionLogger.logClick("ListItem position " + (i - 1), getTag(), "点击列表项");
        OrderHistoryDeliver deliver = delivers.get(i - 1);
        String deliver_id=deliver.getDeliver_id();
        Intent intent = new Intent(context, OrderOneWindManActivity.class);
        intent.putExtra("deliver_id", deliver_id);
        intent.putExtra("time", deliver.getTime());
        context.startActivity(intent);
        ActionLogger.logJump("", getTag(), "OrderOneWindManActivity", "跳转到风先生详情页");
    }
}
