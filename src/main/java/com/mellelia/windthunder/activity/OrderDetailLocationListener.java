/*
 * Puts each location fix on IndicatedOrderDetailActivity's map as the my-location marker, with
 * accuracy from the fix radius. firstLocate is cleared once a fix has been drawn.
 */
package com.mellelia.windthunder.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MyLocationData;

/**
 * Shows the device position on the small map of IndicatedOrderDetailActivity.
 */
class OrderDetailLocationListener implements BDLocationListener {
    final IndicatedOrderDetailActivity activity;

    OrderDetailLocationListener(IndicatedOrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix, or one arriving without a map view, returns early and leaves firstLocate
        // unchanged.
        if (location == null || activity.mapView == null) {
            return;
        }
        activity.baiduMap.setMyLocationData(new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build());
        activity.firstLocate = false;
    }
}
