/*
 * Generic adapter that inflates one row per item from the given layout id and passes the row, its
 * item and its position to bindView. Unlike TwoLineAdapter it keeps the caller's list, not a copy,
 * so the caller must call notifyDataSetChanged after changing it.
 */
package com.mellelia.windthunder.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * Shows the caller's list, one row of the given layout per item; subclasses fill each row.
 */
public abstract class BaseListAdapter<T> extends BaseAdapter {
    protected Context context;
    protected List<T> data;
    protected int layoutId;

    public BaseListAdapter(Context context, List<T> data, int layoutId) {
        this.context = context;
        this.data = data;
        this.layoutId = layoutId;
    }

    protected abstract void bindView(View view, T item, int position);

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public T getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        }
        // Runs for fresh and recycled rows alike, so bindView must set every view it uses, or a
        // reused row keeps the previous item's values.
        bindView(convertView, data.get(position), position);
        return convertView;
    }
}
