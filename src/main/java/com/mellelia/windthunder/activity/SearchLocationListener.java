/*
 * Uses only the first location fix for SearchShopActivity. It clears firstFixPending and sends
 * that fix's coordinates to the activity's geocoder.
 */
package com.mellelia.windthunder.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * Reverse geocodes the first location fix; the address arrives in the activity's geocoder callback.
 */
public class SearchLocationListener implements BDLocationListener {
    final SearchShopActivity activity;

    public SearchLocationListener(SearchShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // Later fixes return here, so only one reverse geocode request is sent until
        // firstFixPending is set again.
        if (location == null || !activity.firstFixPending) {
            return;
        }
        activity.firstFixPending = false;
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(location.getLatitude(), location.getLongitude())));
    }
}
