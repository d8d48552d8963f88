/*
 * Hands the category names to ArrayAdapter, which shows each string in the single text line of the
 * platform row layout.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/** One plain row per business category name. */
public class ShopTypeAdapter extends ArrayAdapter<String> {
    public ShopTypeAdapter(Context context, List<String> shopTypes) {
        super(context, android.R.layout.simple_list_item_1, shopTypes);
    }
}
