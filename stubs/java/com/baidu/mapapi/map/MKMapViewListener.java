// Stand-in for Baidu's old MKMapViewListener: told when the map has loaded, moved or finished an animation.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public interface MKMapViewListener {
    void onClickMapPoi(MapPoi poi);

    void onGetCurrentMap(Bitmap map);

    void onMapAnimationFinish();

    void onMapLoadFinish();

    void onMapMoveFinish();
}
