/*
 * Shows search hits in TwoLineAdapter rows, with the place name as title and the address as
 * detail; coordinates are not shown.
 */
package com.mellelia.windthunder.adapter;

import android.content.Context;

import com.mellelia.windthunder.model.Search;

public class SearchResultAdapter extends TwoLineAdapter<Search> {
    public SearchResultAdapter(Context context) {
        super(context);
    }

    @Override
    String titleOf(Search item) {
        return item.getName();
    }

    @Override
    String detailOf(Search item) {
        return item.getAddr();
    }
}
