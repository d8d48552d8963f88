// Stand-in for Baidu map's OverlayOptions: what BaiduMap.addOverlay turns into an Overlay.
package com.baidu.mapapi.map;

import android.content.Context;

public abstract class OverlayOptions {
    abstract Overlay build(Context context);
}
