/*
 * Marker click handler for OrderTrackActivity. A tap on courierMarker asks again for tracking of
 * the current order's id.
 */
package com.mellelia.windthunder.activity;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Marker;

/**
 * A tap on the courier marker asks for the courier's position again.
 */
class CourierMarkerClickListener implements BaiduMap.OnMarkerClickListener {
    final OrderTrackActivity activity;

    CourierMarkerClickListener(OrderTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // This compares references. Any other marker returns false, so the map handles its click
        // as usual.
        if (marker != activity.courierMarker) {
            return false;
        }
        activity.requestTrack(String.valueOf(activity.orderInfo.getOrder_id()));
        return true;
    }
}
