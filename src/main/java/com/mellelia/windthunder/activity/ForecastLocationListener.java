/*
 * Location callback for ForecastActivity that turns the first location fix into a reverse-geocode
 * request on the activity's geoCoder.
 */
package com.mellelia.windthunder.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * Reverse geocodes the first location fix; the address arrives in the activity's geocoder callback.
 */
public class ForecastLocationListener implements BDLocationListener {
    final ForecastActivity activity;

    public ForecastLocationListener(ForecastActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // firstLocate is shared with the activity. Once it is cleared, later fixes are ignored
        // until the activity sets it back to true.
        if (location == null || !activity.firstLocate) {
            return;
        }
        // The flag is cleared before the request, so a fix that arrives while the lookup runs
        // cannot start a second one.
        activity.firstLocate = false;
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption()
                .location(new LatLng(location.getLatitude(), location.getLongitude())));
    }
}
