/*
 * Shows monthly Bill entries, each row with its month and cost. A year heading appears only where
 * the year changes from the row above. The adapter keeps its own list, replaced by setBills, and
 * is also the click listener. A tap opens BillDetailActivity with that bill's time and id, and
 * ActionLogger records both the click and the jump.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.BillDetailActivity;
import com.mellelia.windthunder.model.Bill;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class BillAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private List<Bill> bills = new ArrayList<>();
    private Context context;

    public BillAdapter(Context context) {
        this.context = context;
    }

    public String getLogTag() {
        return "BillAdapter";
    }

    /**
     * Copies the given items into the adapter's own list instead of keeping the caller's list,
     * then refreshes the view.
     */
    public void setBills(List<Bill> bills) {
        this.bills.clear();
        this.bills.addAll(bills);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return bills.size();
    }

    @Override
    public Object getItem(int position) {
        return bills.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_bill, parent, false);
        }
        TextView tvYear = ViewFinder.findCachedView(convertView, R.id.tv_year);//可能正常不显示
        View vDividerYear = ViewFinder.findCachedView(convertView, R.id.v_divider_year);//可能正常不显示
        TextView tvMonth = ViewFinder.findCachedView(convertView, R.id.tv_month);
        TextView tvCost = ViewFinder.findCachedView(convertView, R.id.tv_cost);
        Bill bill = bills.get(position);
        String time = bill.getTime();
        // The year heading shows on the first row and on any row whose year differs from the row
        // above, so bills in time order are grouped by year. For years 2016, 2016, 2015, headings
        // show at rows 0 and 2. Both branches set visibility explicitly because views are
        // recycled.
        if (position == 0) {
            tvYear.setVisibility(View.VISIBLE);
            vDividerYear.setVisibility(View.VISIBLE);
            tvYear.setText(DateFormatHelper.toChineseYear(time));
        } else {
            String compareTime = bills.get(position - 1).getTime();
            if (DateFormatHelper.isSameYear(time, compareTime)) {
                tvYear.setVisibility(View.GONE);
                vDividerYear.setVisibility(View.GONE);
            } else {
                tvYear.setVisibility(View.VISIBLE);
                vDividerYear.setVisibility(View.VISIBLE);
                tvYear.setText(DateFormatHelper.toChineseYear(time));
            }
        }
        tvMonth.setText(DateFormatHelper.toChineseMonth(bill.getTime()));
        tvCost.setText("" + bill.getCost());
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionLogger.logClick("BillAdapter ListItem position " + (position-1),getLogTag(),"点击 我的账单（月份）列表项");
        // The clicked position is reduced by one before indexing, so position 1 opens bills[0].
        // The logged position uses the same shift.
        Bill bill = bills.get(position - 1);
        Intent intent = new Intent(context, BillDetailActivity.class);
        intent.putExtra("time",bill.getTime());
        intent.putExtra("id",bill.getId());
        context.startActivity(intent);
        HashMap<String ,Object> map = new HashMap<>();
        map.put("time",bill.getTime());
        map.put("id",bill.getId());
        ActionLogger.logJump("", getLogTag(), "BillDetailActivity", "跳转到 我的账单月详情 页", map);
    }
}
