/*
 * Renders one month's bill detail as a list. A header row at position 0 shows the month title and
 * the month's total, followed by one row per Cost entry. setDetail supplies the detail and title
 * together and refreshes; until then the count is zero, so nothing is drawn. Two view types keep
 * header and cost rows from being recycled into each other's layout.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.BillDetail;
import com.mellelia.windthunder.model.Cost;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.ViewFinder;

public class BillDetailAdapter extends BaseAdapter {
    private Context context;
    private BillDetail detail;
    private String title;

    public BillDetailAdapter(Context context) {
        this.context = context;
    }
    public void setDetail(BillDetail detail,String title) {
        this.detail = detail;
        this.title = title;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // Adds one slot for the header, so a detail with 4 costs gives 5 rows. A null detail gives
        // none, which also keeps getView from reading detail before it is set.
        return detail == null ? 0 : detail.getCost_list().size() + 1;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        // Only position 0 uses type 0. getView branches on this both to choose the layout and to
        // decide how to fill it.
        return position == 0 ? 0 : 1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (convertView == null) {
            if (type == 0)
                convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_detail_header, parent, false);
            else
                convertView = LayoutInflater.from(context).inflate(R.layout.item_bill_detail, parent, false);
        }

        if (type == 0) {
            TextView tvTimeYear = ViewFinder.findCachedView(convertView, R.id.tv_time_year);
            TextView tvMonthCost = ViewFinder.findCachedView(convertView, R.id.tv_month_cost);
            tvTimeYear.setText(DateFormatHelper.formatWithPattern(title, "yyyy年MM月"));
            // The month total is shown as an absolute value, so a total of -120.5 displays as
            // 120.5.
            tvMonthCost.setText("" + Math.abs(detail.getMonth_cost()));
        } else {
            // Cost rows sit one past the header, so position 1 shows cost_list[0].
            final Cost cost = detail.getCost_list().get(position - 1);
            TextView tvCostDate = ViewFinder.findCachedView(convertView, R.id.tv_cost_date);
            TextView tvCost = ViewFinder.findCachedView(convertView, R.id.tv_cost);
            TextView tvCashback = ViewFinder.findCachedView(convertView, R.id.tv_cashback);
            TextView tvSumTag = ViewFinder.findCachedView(convertView, R.id.tv_sum_tag);
            TextView tvSum = ViewFinder.findCachedView(convertView, R.id.tv_sum);
            TextView tvSumUnit = ViewFinder.findCachedView(convertView, R.id.tv_sum_unit);

            tvCostDate.setText(DateFormatHelper.toChineseMonthDay(cost.getCost_date()));
            tvCost.setText("消费 " + cost.getCost() + " 元");
            float cashback = cost.getCashback();
            // The refund line is shown only when cashback is non-zero. Both branches set
            // visibility because the row may be recycled.
            if (cashback == 0)
                tvCashback.setVisibility(View.GONE);
            else {
                tvCashback.setVisibility(View.VISIBLE);
                tvCashback.setText("退款 " + cashback + " 元");
            }
            tvSum.setText(" " + Math.abs(cost.getSum()) + " ");
            // The sign of the sum picks the label and colour, while the number itself is shown
            // unsigned. A sum of -30 shows 30 as an expense in the red theme colour; 0 or a
            // positive sum shows as a refund in dark green.
            if (cost.getSum() < 0) {
                tvSumTag.setText("支出");
                tvSumTag.setTextColor(context.getResources().getColor(R.color.theme_red_new));
                tvSum.setTextColor(context.getResources().getColor(R.color.theme_red_new));
                tvSumUnit.setTextColor(context.getResources().getColor(R.color.theme_red_new));
            } else {
                tvSumTag.setText("退款");
                tvSumTag.setTextColor(context.getResources().getColor(R.color.text_content_green_dark));
                tvSum.setTextColor(context.getResources().getColor(R.color.text_content_green_dark));
                tvSumUnit.setTextColor(context.getResources().getColor(R.color.text_content_green_dark));
            }
        }
        return convertView;
    }
}
