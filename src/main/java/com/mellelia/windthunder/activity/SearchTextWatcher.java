/*
 * Turns each finished edit of the search box into a place search in one city, through the
 * activity's poiSearch, using the activity's city and pageIndex. Only afterTextChanged acts, so at
 * most one search goes out per edit.
 */
package com.mellelia.windthunder.activity;

import android.text.Editable;
import android.text.TextWatcher;

import com.baidu.mapapi.search.poi.PoiCitySearchOption;

/**
 * Searches places in the current city for the typed keyword; results arrive in onGetPoiResult.
 */
class SearchTextWatcher implements TextWatcher {
    final SearchShopActivity activity;

    SearchTextWatcher(SearchShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        String keyword = s.toString().trim();
        // Blank or whitespace-only input sends no search, so clearing the box sends no request.
        if (keyword.length() == 0) {
            return;
        }
        activity.poiSearch.searchInCity(new PoiCitySearchOption().city(activity.city)
                .keyword(keyword).pageNum(activity.pageIndex));
    }
}
