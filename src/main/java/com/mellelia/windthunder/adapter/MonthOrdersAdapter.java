/*
 * Lists months of order history, one row per month with its name and order count, grouped under
 * year headers. setMonths replaces the list. getView fills each row and attaches a
 * MonthClickListener, which reads context and months directly, so those fields stay
 * package-visible.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.OrderHistroyMonth;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class MonthOrdersAdapter extends BaseAdapter {
    Context context;
    List<OrderHistroyMonth> months = new ArrayList<OrderHistroyMonth>();

    public MonthOrdersAdapter(Context context) {
        this.context = context;
    }

    public OrderHistroyMonth getMonth(int i) {
        return months.get(i);
    }

    public void setMonths(List<OrderHistroyMonth> months) {
        this.months.clear();
        this.months.addAll(months);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return months.size();
    }

    @Override
    public Object getItem(int i) {
        return getMonth(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // Inflates without a parent, so the root layout params from the layout file are not
            // applied.
            view = LayoutInflater.from(context).inflate(R.layout.item_my_orders_month, null);
        }

        LinearLayout year_linear = ViewFinder.findCachedView(view, R.id.ll_year);
        TextView year_tv = ViewFinder.findCachedView(view, R.id.tv_year);
        LinearLayout month_linear = ViewFinder.findCachedView(view, R.id.ll_order_history_month);
        TextView month_tv = ViewFinder.findCachedView(view, R.id.tv_month);
        TextView order_count_tv = ViewFinder.findCachedView(view, R.id.tv_order_count);
        ViewFinder.findCachedView(view, R.id.v_divider);

        OrderHistroyMonth month = getMonth(i);

        String time = month.getTime();

        month_tv.setText(DateFormatHelper.toChineseMonth(time));

        order_count_tv.setText(month.getOrder_count() + "");

        // A year header shows on the first row and wherever the year differs from the previous
        // row; for months in years Y, Y, Y-1 the header appears on rows 0 and 2 and is hidden on
        // row 1.
        if (i == 0) {
            year_linear.setVisibility(View.VISIBLE);
            year_tv.setText(DateFormatHelper.toChineseYear(time)+ "每月订单详情");
        }

        if (i > 0) {
            OrderHistroyMonth lastMonth = getMonth(i - 1);
            if (!DateFormatHelper.isSameYear(time, lastMonth.getTime())) {
                year_linear.setVisibility(View.VISIBLE);
                year_tv.setText(DateFormatHelper.toChineseYear(time) + "每月订单详情");
            } else
                year_linear.setVisibility(View.GONE);
        }
        // A fresh listener is set on every bind, so a recycled row opens the month at its current
        // position, not the one it was first created for.
        month_linear.setOnClickListener(new MonthClickListener(this, i));
        return view;
    }
}
