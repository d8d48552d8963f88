/*
 * Feeds location fixes from the Baidu location client into MapTestActivity's map. Every fix
 * updates the my-location marker. When locateRequested is set, the fix becomes the chosen point,
 * stored as latLng and as float latitude and longitude; the map animates there and a reverse
 * geocode starts, and its address arrives through the activity's geocoder.
 */
package com.mellelia.windthunder.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * Shows every fix on the map. On the first fix, and after the locate button, the map moves there
 * and the point is reverse geocoded.
 */
public class MapLocationListener implements BDLocationListener {
    final MapTestActivity activity;

    public MapLocationListener(MapTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix, or one arriving without a map view, is ignored.
        if (location == null || activity.mapView == null) {
            return;
        }
        activity.baiduMap.setMyLocationData(new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude()).build());
        if (activity.locateRequested) {
            // Cleared first, so later fixes only move the marker until the flag is raised again.
            activity.locateRequested = false;
            activity.latLng = new LatLng(location.getLatitude(), location.getLongitude());
            activity.latitude = (float) location.getLatitude();
            activity.longitude = (float) location.getLongitude();
            activity.baiduMap.animateMapStatus(MapStatusUpdateFactory.newLatLng(activity.latLng));
            activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(activity.latLng));
        }
    }
}
