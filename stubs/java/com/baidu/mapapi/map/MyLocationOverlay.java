// Stand-in for Baidu's old MyLocationOverlay: the device position its MapView draws.
package com.baidu.mapapi.map;

public class MyLocationOverlay extends Overlay {
    LocationData data;
    boolean compass;

    public MyLocationOverlay(MapView mapView) {
        this.mapView = mapView;
    }

    public void setData(LocationData data) {
        this.data = data;
    }

    public void enableCompass() {
        compass = true;
    }
}
