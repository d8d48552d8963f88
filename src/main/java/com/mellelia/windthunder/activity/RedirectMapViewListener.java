/*
 * Reacts to map view events for RedirectAddressActivity. A finished animated operation is only
 * logged. A finished move takes the map center as currentPoint and calls updateLocation, so
 * dragging the map chooses the point under its center. The other events are ignored.
 */
package com.mellelia.windthunder.activity;

import android.graphics.Bitmap;
import android.view.View;

import com.baidu.mapapi.map.MKMapViewListener;
import com.baidu.mapapi.map.MapPoi;
import com.baidu.platform.comapi.basestruct.GeoPoint;
import com.mellelia.windthunder.util.ActionLogger;

class RedirectMapViewListener implements MKMapViewListener {
    final RedirectAddressActivity activity;

    RedirectMapViewListener(RedirectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClickMapPoi(MapPoi poi) {
    }

    @Override
    public void onGetCurrentMap(Bitmap map) {
    }

    @Override
    public void onMapAnimationFinish() {
        ActionLogger.logClick("mMapView", activity.getPageName(), "地图完成带动画的操作");
    }

    @Override
    public void onMapLoadFinish() {
    }

    @Override
    public void onMapMoveFinish() {
        ActionLogger.logClick("mMapView", activity.getPageName(), "拖动 地图");
        // The center is read once the move has finished, so it is the final position of the drag.
        GeoPoint point = activity.mapView.getMapCenter();
        activity.currentPoint = point;
        activity.updateLocation();
        // Same hint handling as a map tap: the first drag hides the hint.
        if (activity.tipLayout.getVisibility() == View.VISIBLE) {
            activity.tipLayout.setVisibility(View.GONE);
        }
    }
}
