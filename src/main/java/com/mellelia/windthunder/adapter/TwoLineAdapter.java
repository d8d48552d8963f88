/*
 * Base for adapters that show each item as a title and a detail line in the platform's two-line
 * row; subclasses only choose the two strings through titleOf and detailOf. setData copies the
 * list and redraws. getView inflates a row only when none is recycled, then fills text1 from
 * titleOf and text2 from detailOf.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Two-line rows (title, detail) for search results and address history.
 */
public abstract class TwoLineAdapter<T> extends BaseAdapter {
    private Context context;
    private List<T> items = new ArrayList<T>();

    TwoLineAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<T> items) {
        // A fresh copy, so later edits to the caller's list do not change the rows until setData
        // runs again; a null list throws here.
        this.items = new ArrayList<T>(items);
        notifyDataSetChanged();
    }

    abstract String titleOf(T item);

    abstract String detailOf(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            view = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, viewGroup, false);
        }
        ((TextView) view.findViewById(android.R.id.text1)).setText(titleOf(items.get(i)));
        ((TextView) view.findViewById(android.R.id.text2)).setText(detailOf(items.get(i)));
        return view;
    }
}
