/*
 * Turns a single tap on the map into the chosen point for RedirectAddressActivity. It logs the
 * tap, sets the activity's address and currentPoint, and calls updateLocation. Double and long
 * taps are ignored.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

import com.baidu.mapapi.map.MKMapTouchListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.mellelia.windthunder.util.ActionLogger;

class RedirectMapTouchListener implements MKMapTouchListener {
    final RedirectAddressActivity activity;

    RedirectMapTouchListener(RedirectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onMapClick(GeoPoint point) {
        ActionLogger.logClick("mMapView", activity.getPageName(), "点击 地图");
        activity.address = "单击";
        activity.currentPoint = point;
        activity.updateLocation();
        // The hint layout is hidden once the user has picked a point; if it is already hidden,
        // nothing changes.
        if (activity.tipLayout.getVisibility() == View.VISIBLE) {
            activity.tipLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onMapDoubleClick(GeoPoint point) {
    }

    @Override
    public void onMapLongClick(GeoPoint point) {
    }
}
