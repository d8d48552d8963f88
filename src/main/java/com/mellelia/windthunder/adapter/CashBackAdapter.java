/*
 * Shows cash-back entries in item_cashback_and_recharge rows, each with a date, an hour, a type
 * and a plus-signed amount. setCashBacks replaces the adapter's own list and appendCashBacks adds
 * to it, and both then call notifyDataSetChanged. getItem returns the entry and getItemId uses the
 * position.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.CashBack;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class CashBackAdapter extends BaseAdapter {
   private Context context;
    private List<CashBack> cashBacks = new ArrayList<CashBack>();

    public CashBackAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears before copying, so the rows show exactly the given list.
     */
    public void setCashBacks(List<CashBack> cashBacks) {
        this.cashBacks.clear();
        this.cashBacks.addAll(cashBacks);

        notifyDataSetChanged();
    }

    public void appendCashBacks(List<CashBack> cashBacks) {
        this.cashBacks.addAll(cashBacks);

        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return cashBacks.size();
    }

    @Override
    public Object getItem(int position) {
        return cashBacks.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The row is inflated only when no recycled row is given, and all four text views are
        // reset below on every bind.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(
                    R.layout.item_cashback_and_recharge, parent, false);
        }

        TextView tvTimeDate = ViewFinder.findCachedView(convertView, R.id.tv_time_date);
        TextView tvTimeHour = ViewFinder.findCachedView(convertView, R.id.tv_time_hour);
        TextView tvType = ViewFinder.findCachedView(convertView, R.id.tv_type);
        TextView tvAmount = ViewFinder.findCachedView(convertView, R.id.tv_amount);

        CashBack cashBack = cashBacks.get(position);
        // One time value feeds two DateFormatHelper calls, which split it into a date line and an
        // hour-minute line.
        tvTimeDate.setText(DateFormatHelper.toChineseMonthDay(cashBack.getTime()));
        tvTimeHour.setText(DateFormatHelper.toHourMinute(cashBack.getTime()));
        tvType.setText(cashBack.getType());
        // String concatenation adds a leading plus sign, so an amount of 12 is shown as +12.
        tvAmount.setText("+" + cashBack.getAmount());

        return convertView;
    }
}
