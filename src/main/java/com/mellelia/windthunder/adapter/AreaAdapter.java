/*
 * Feeds a list of Area objects to an AdapterView, one row per area showing its name. Rows are
 * inflated once and recycled through a ViewHolder kept in the view's tag, and each row's id is its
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
import com.mellelia.windthunder.model.Area;

import java.util.List;

public class AreaAdapter extends BaseAdapter {
    private Context context;
    private List<Area> areas;

    public AreaAdapter(Context context, List<Area> areas) {
        this.context = context;
        this.areas = areas;
    }

    @Override
    public int getCount() {
        return areas.size();
    }

    @Override
    public Object getItem(int position) {
        return areas.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A fresh row is inflated and its two child views are looked up once. The holder is stored
        // in the tag so recycled rows skip findViewById.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_area,null);
            holder = new ViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.item_tv);
            holder.divider = convertView.findViewById(R.id.divider);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        Area area = areas.get(position);
        holder.text.setText(area.getName());
        // The separator is hidden only on the final row. The else branch must reset it to VISIBLE
        // because a recycled view may come from a former last row. With 3 areas, only position 2
        // has no divider.
        if (position == areas.size() - 1) {
            holder.divider.setVisibility(View.GONE);
        } else {
            holder.divider.setVisibility(View.VISIBLE);
        }
        return convertView;
    }

    private class ViewHolder {
        TextView text;
        View divider;
    }
}
