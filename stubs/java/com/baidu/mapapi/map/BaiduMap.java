// Stand-in for Baidu map's BaiduMap: the new-style controls of a MapView (markers, centre/zoom, location layer).
package com.baidu.mapapi.map;

import android.view.MotionEvent;

public class BaiduMap {
    public interface OnMapTouchListener {
        void onTouch(MotionEvent event);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final MapView mapView;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    OnMapTouchListener touchListener;
    OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.build(mapView.getContext());
        mapView.addMarker((Marker) overlay);
        return overlay;
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Jumps at once, as setMapStatus does, where Baidu map animates the move.
        mapView.moveTo(update.target, update.zoom, true);
    }

    public void setMapStatus(MapStatusUpdate update) {
        mapView.moveTo(update.target, update.zoom, false);
    }

    public MapStatus getMapStatus() {
        return new MapStatus(mapView.center, mapView.zoom);
    }

    public void clear() {
        mapView.clearMarkers();
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        mapView.invalidate();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        mapView.invalidate();
    }

    public void setOnMapTouchListener(OnMapTouchListener listener) {
        touchListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }
}
