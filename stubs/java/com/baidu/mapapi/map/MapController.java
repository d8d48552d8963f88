// Stand-in for Baidu's old MapController: moves and zooms its MapView.
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MapController {
    private final MapView mapView;

    MapController(MapView mapView) {
        this.mapView = mapView;
    }

    public void animateTo(GeoPoint point) {
        mapView.moveTo(new LatLng(point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6), null, true);
    }

    public void enableClick(boolean enabled) {
        mapView.clickEnabled = enabled;
    }

    public float setZoom(float zoom) {
        mapView.moveTo(null, zoom, false);
        return mapView.zoom;
    }
}
