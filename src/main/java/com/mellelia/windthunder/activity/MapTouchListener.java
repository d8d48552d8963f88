/*
 * Lets the user pick a point by dragging MapTestActivity's map. On finger release, the map's
 * centre target is stored in the same fields a location fix sets, then reverse geocoded.
 */
package com.mellelia.windthunder.activity;

import android.view.MotionEvent;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;

/**
 * When the finger leaves the map, the map centre becomes the chosen point and is reverse geocoded.
 */
class MapTouchListener implements BaiduMap.OnMapTouchListener {
    final MapTestActivity activity;

    MapTouchListener(MapTestActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTouch(MotionEvent event) {
        // Down and move events are ignored, so each gesture sends only one geocode request.
        if (event.getAction() != MotionEvent.ACTION_UP) {
            return;
        }
        activity.latLng = activity.baiduMap.getMapStatus().target;
        activity.latitude = (float) activity.latLng.latitude;
        activity.longitude = (float) activity.latLng.longitude;
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(activity.latLng));
    }
}
