// Stand-in for Baidu map's Overlay: something drawn over a MapView (old overlays and new markers).
package com.baidu.mapapi.map;

public class Overlay {
    MapView mapView;
    int zIndex;

    public void remove() {
        if (mapView != null) mapView.removeMarker(this);
    }

    public void setZIndex(int zIndex) {
        this.zIndex = zIndex;
    }
}
