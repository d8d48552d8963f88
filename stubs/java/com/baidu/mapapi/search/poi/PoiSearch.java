// Stand-in for Baidu search's PoiSearch: finds places of the place table by keyword, answering on the main looper.
package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.CityInfo;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PlaceTable.Place;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class PoiSearch {
    private OnGetPoiSearchResultListener listener;

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    // Places of the city on the asked page; none there but some elsewhere: AMBIGUOUS_KEYWORD with those cities.
    public boolean searchInCity(PoiCitySearchOption option) {
        if (listener == null) return false;
        final PoiResult result = new PoiResult();
        List<Place> found = PlaceTable.matching(option.keyword, option.city);
        if (found.isEmpty()) {
            List<String> cities = new ArrayList<String>();
            for (Place place : PlaceTable.matching(option.keyword, null)) {
                if (cities.contains(place.city)) continue;
                cities.add(place.city);
                CityInfo city = new CityInfo();
                city.city = place.city;
                result.cities.add(city);
            }
            result.error = result.cities.isEmpty() ? SearchResult.ERRORNO.RESULT_NOT_FOUND
                    : SearchResult.ERRORNO.AMBIGUOUS_KEYWORD;
        }
        int first = option.pageNum * option.pageCapacity;
        for (int i = first; i < found.size() && i < first + option.pageCapacity; i++) {
            result.pois.add(found.get(i).poi());
        }
        PlaceTable.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetPoiResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
