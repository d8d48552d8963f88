/*
 * Lists couriers with avatar, name, phone and distance, and dials a courier's phone when a row is
 * tapped. Each time the list is set or extended, it is reordered so couriers with a known distance
 * come first and those with a negative, unknown distance go last. The view is then refreshed.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.Windman;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DialogUtil;
import com.mellelia.windthunder.util.UiUtils;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

public class WindmanAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private List<Windman> windmen = new ArrayList<>();
    private Context context;

    public WindmanAdapter(Context context) {
        this.context = context;
    }

    /*
     * 距离未知（负数）的风先生排在最后
     */
    private void sortByDistance() {
        // Two passes keep the original order within each group, so this is a stable partition, not
        // a sort by value. Distances 5, -1, 2 become 5, 2, -1.
        List<Windman> certainDistanceWindmen = new ArrayList<>();
        List<Windman> uncertainDistanceWindmen = new ArrayList<>();
        for (Windman windman : windmen) {
            if (windman.getDistance() < 0)
                uncertainDistanceWindmen.add(windman);
            else
                certainDistanceWindmen.add(windman);
        }
        windmen.clear();
        windmen.addAll(certainDistanceWindmen);
        windmen.addAll(uncertainDistanceWindmen);
    }

    public String getLogTag() {
        return "MyWindmanAdapter";
    }

    public void setWindmen(List<Windman> windmen) {
        this.windmen.clear();
        this.windmen.addAll(windmen);
        sortByDistance();
        notifyDataSetChanged();
    }

    /**
     * Appending re-partitions the whole list, so couriers with an unknown distance, old or new,
     * end up after every known one.
     */
    public void addWindmen(List<Windman> windmen) {
        this.windmen.addAll(windmen);
        sortByDistance();
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return windmen.size();
    }

    @Override
    public Object getItem(int position) {
        return windmen.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_my_windman, parent, false);
        }
        ImageView imgAvatar = ViewFinder.findCachedView(convertView, R.id.img_avatar);
        TextView tvName = ViewFinder.findCachedView(convertView, R.id.tv_name);
        TextView tvTel = ViewFinder.findCachedView(convertView, R.id.tv_tel);
        LinearLayout llDistance = ViewFinder.findCachedView(convertView, R.id.ll_distance);
        LinearLayout llNoDistance = ViewFinder.findCachedView(convertView, R.id.ll_no_distance);
        TextView tvDistance = ViewFinder.findCachedView(convertView, R.id.tv_distance);
        Windman windman = windmen.get(position);
        DialogUtil.loadImage(context, imgAvatar, windman.getAvatar());
        tvName.setText(windman.getName());
        tvTel.setText(windman.getTel());
        // The distance is truncated to an int before display, so 3.8 shows as 3. A negative value
        // switches to the no-distance block instead.
        int distance = (int) windman.getDistance();
        if (distance < 0) {
            llDistance.setVisibility(View.GONE);
            llNoDistance.setVisibility(View.VISIBLE);
        } else {
            llDistance.setVisibility(View.VISIBLE);
            llNoDistance.setVisibility(View.GONE);
            tvDistance.setText("" + distance);
        }
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        ActionLogger.logClick("List Item Position" + (position-1),getLogTag(),"点击 我的风先生列表项");
        // The clicked position is reduced by one before indexing, so position 1 dials windmen[0].
        // The logged position uses the same shift.
        Windman windman = windmen.get(position - 1);
        UiUtils.dialPhone(context, windman.getTel());
    }
}
