/*
 * Keeps its own list of announcements, which setData replaces and appendData extends, each
 * redrawing the list. getView fills a recycled or inflated row with the title, the creation time
 * as month, day and time, and an unread marker. As the list's item click listener, it opens the
 * tapped announcement through AnnounceHelper.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.model.Announce;
import com.mellelia.windthunder.util.AnnounceHelper;
import com.mellelia.windthunder.util.DateFormatHelper;
import com.mellelia.windthunder.util.ViewFinder;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists announcements; a tap marks the row read and opens its detail.
 */
public class AnnounceAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    /**
     * Entries are copied in by setData and appendData, so later changes to the caller's list do
     * not show until that list is passed again.
     */
    private List<Announce> announces = new ArrayList<Announce>();

    public AnnounceAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<Announce> announces) {
        this.announces.clear();
        this.announces.addAll(announces);
        notifyDataSetChanged();
    }

    public void appendData(List<Announce> announces) {
        this.announces.addAll(announces);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return announces.size();
    }

    @Override
    public Object getItem(int position) {
        return announces.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row position doubles as the id, so ids are not stable.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_announce, parent, false);
        }
        Announce announce = announces.get(position);
        TextView tvTitle = ViewFinder.findCachedView(convertView, R.id.tv_title);
        TextView tvTime = ViewFinder.findCachedView(convertView, R.id.tv_time);
        View unreadView = ViewFinder.findCachedView(convertView, R.id.iv_unread);
        tvTitle.setText(announce.getTitle());
        tvTime.setText(DateFormatHelper.formatWithPattern(announce.getCreate_time(), "MM月dd日  HH:mm"));
        // The dot shows only for unread announcements. It is set on every bind so a recycled row
        // never keeps the previous row's state.
        unreadView.setVisibility(announce.isHas_read() ? View.GONE : View.VISIBLE);
        return convertView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The pull-to-refresh header is row 0, so the first announcement is at position 1.
        AnnounceHelper.openAnnounceDetail(context, announces.get(position - 1));
        // Redraws so the unread dot follows the announcement's read flag after the detail is
        // opened.
        notifyDataSetChanged();
    }
}
