// Stand-in for Baidu map's MapView (old and new API): a plain view keeping centre, zoom, overlays and markers.
// It lays marker views out at their points, draws old-style items and the device position, and turns taps and drags
// into the map listeners' calls.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.model.LatLng;
import com.baidu.platform.comapi.basestruct.GeoPoint;

import java.util.ArrayList;
import java.util.List;

public class MapView extends FrameLayout {
    LatLng center = new LatLng(39.915119, 116.403963);
    float zoom = 12;
    boolean clickEnabled = true;
    private final List<Overlay> overlays = new ArrayList<Overlay>();
    private final List<Marker> markers = new ArrayList<Marker>();
    private final BaiduMap map = new BaiduMap(this);
    private final MapController controller = new MapController(this);
    private final Paint locationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private MKMapTouchListener touchListener;
    private MKMapViewListener viewListener;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;
    private boolean dragging;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setWillNotDraw(false);
        locationPaint.setColor(Color.argb(96, 30, 120, 255));
    }

    public BaiduMap getMap() {
        return map;
    }

    public MapController getController() {
        return controller;
    }

    public List<Overlay> getOverlays() {
        return overlays;
    }

    public GeoPoint getMapCenter() {
        return new GeoPoint((int) (center.latitude * 1e6), (int) (center.longitude * 1e6));
    }

    public float getZoomLevel() {
        return zoom;
    }

    // The map is always drawn north up and seen from straight above.
    public int getMapRotation() {
        return 0;
    }

    public int getMapOverlooking() {
        return 0;
    }

    public void refresh() {
        invalidate();
    }

    public void regMapTouchListner(MKMapTouchListener listener) {
        touchListener = listener;
    }

    public void regMapViewListener(BMapManager manager, MKMapViewListener listener) {
        viewListener = listener;
        post(new Runnable() {
            @Override
            public void run() {
                if (viewListener != null) viewListener.onMapLoadFinish();
            }
        });
    }

    // Nothing is drawn or fetched in the background, so pausing and resuming have nothing to stop or restart.
    public void onPause() {
    }

    public void onResume() {
    }

    public void onDestroy() {
        destroy();
    }

    public void destroy() {
        touchListener = null;
        viewListener = null;
        overlays.clear();
        clearMarkers();
    }

    public void onSaveInstanceState(Bundle state) {
        state.putDouble("mapview_latitude", center.latitude);
        state.putDouble("mapview_longitude", center.longitude);
        state.putFloat("mapview_zoom", zoom);
    }

    public void onRestoreInstanceState(Bundle state) {
        if (state.containsKey("mapview_zoom")) {
            moveTo(new LatLng(state.getDouble("mapview_latitude"), state.getDouble("mapview_longitude")),
                    state.getFloat("mapview_zoom"), false);
        }
    }

    void moveTo(LatLng target, Float newZoom, boolean animated) {
        if (target != null) center = target;
        if (newZoom != null) zoom = Math.max(3, Math.min(21, newZoom));
        requestLayout();
        invalidate();
        if (animated) {
            post(new Runnable() {
                @Override
                public void run() {
                    if (viewListener != null) viewListener.onMapAnimationFinish();
                }
            });
        }
    }

    void addMarker(final Marker marker) {
        marker.mapView = this;
        markers.add(marker);
        addView(marker.view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        marker.view.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (map.markerClickListener != null) map.markerClickListener.onMarkerClick(marker);
            }
        });
    }

    void removeMarker(Overlay overlay) {
        if (markers.remove(overlay)) removeView(((Marker) overlay).view);
        else overlays.remove(overlay);
    }

    void clearMarkers() {
        for (Marker marker : markers) removeView(marker.view);
        markers.clear();
    }

    /**
     * Latitude and longitude scale alike and linearly here, with 256 px spanning 360 degrees at
     * zoom 0; Baidu map uses a Mercator projection, so north-south positions here drift from it
     * away from the equator.
     */
    private double degreesPerPixel() {
        return 360 / (256 * Math.pow(2, zoom));
    }

    private float screenX(double longitude) {
        return (float) (getWidth() / 2.0 + (longitude - center.longitude) / degreesPerPixel());
    }

    private float screenY(double latitude) {
        return (float) (getHeight() / 2.0 - (latitude - center.latitude) / degreesPerPixel());
    }

    private LatLng fromScreen(float x, float y) {
        return new LatLng(center.latitude - (y - getHeight() / 2.0) * degreesPerPixel(),
                center.longitude + (x - getWidth() / 2.0) * degreesPerPixel());
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        for (Marker marker : markers) {
            int x = (int) screenX(marker.position.longitude);
            int y = (int) screenY(marker.position.latitude);
            int width = marker.view.getMeasuredWidth();
            marker.view.layout(x - width / 2, y - marker.view.getMeasuredHeight(), x + width - width / 2, y);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Draws no base map, only old-style items and the device position over a plain background,
        // where Baidu map draws its map tiles beneath them.
        super.onDraw(canvas);
        for (Overlay overlay : overlays) {
            if (overlay instanceof ItemizedOverlay) {
                ItemizedOverlay<?> items = (ItemizedOverlay<?>) overlay;
                for (OverlayItem item : items.items) {
                    Drawable marker = item.marker != null ? item.marker : items.defaultMarker;
                    if (marker == null) continue;
                    canvas.save();
                    canvas.translate(screenX(item.point.getLongitudeE6() / 1e6) - marker.getBounds().width() / 2f,
                            screenY(item.point.getLatitudeE6() / 1e6) - marker.getBounds().height());
                    marker.draw(canvas);
                    canvas.restore();
                }
            } else if (overlay instanceof MyLocationOverlay && ((MyLocationOverlay) overlay).data != null) {
                LocationData data = ((MyLocationOverlay) overlay).data;
                drawLocation(canvas, data.latitude, data.longitude, data.accuracy);
            }
        }
        if (map.myLocationEnabled && map.myLocationData != null) {
            drawLocation(canvas, map.myLocationData.latitude, map.myLocationData.longitude, map.myLocationData.accuracy);
        }
    }

    /**
     * Draws only the accuracy circle, at least 8 px wide in radius, and ignores direction, whereas
     * Baidu map also draws a location icon at the point.
     */
    private void drawLocation(Canvas canvas, double latitude, double longitude, float accuracy) {
        float radius = (float) Math.max(8, accuracy / (degreesPerPixel() * 111320));
        canvas.drawCircle(screenX(longitude), screenY(latitude), radius, locationPaint);
    }

    // A tap is reported with the point tapped; a drag moves the map with the finger and is reported when it lifts.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only single taps reach onMapClick; onMapDoubleClick and onMapLongClick are never called
        // and a pinch does not zoom, where Baidu map reports double taps and long presses and
        // zooms on a pinch.
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            downX = lastX = event.getX();
            downY = lastY = event.getY();
            dragging = false;
        } else if (action == MotionEvent.ACTION_MOVE || action == MotionEvent.ACTION_UP) {
            dragging |= Math.hypot(event.getX() - downX, event.getY() - downY)
                    > ViewConfiguration.get(getContext()).getScaledTouchSlop();
            if (dragging) {
                moveTo(fromScreen(getWidth() / 2f - (event.getX() - lastX), getHeight() / 2f - (event.getY() - lastY)),
                        null, false);
                lastX = event.getX();
                lastY = event.getY();
            }
            if (action == MotionEvent.ACTION_UP && dragging) {
                if (viewListener != null) viewListener.onMapMoveFinish();
            } else if (action == MotionEvent.ACTION_UP) {
                performClick();
                LatLng point = fromScreen(event.getX(), event.getY());
                if (clickEnabled && touchListener != null) {
                    touchListener.onMapClick(new GeoPoint((int) (point.latitude * 1e6), (int) (point.longitude * 1e6)));
                }
            }
        }
        if (map.touchListener != null) map.touchListener.onTouch(event);
        return true;
    }
}
