/*
 * Map view subclass whose constructors pass straight through to the Baidu MapView. It adds only
 * two static coordinates, which every instance and any reader of them share.
 */
package com.mellelia.windthunder.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.baidu.mapapi.map.MapView;

/**
 * 风先生地图，latitude/longitude 是附近车队查询用的位置
 */
public class WindManMapView extends MapView {
    public static double latitude;
    public static double longitude;

    public WindManMapView(Context context) {
        super(context);
    }

    public WindManMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
