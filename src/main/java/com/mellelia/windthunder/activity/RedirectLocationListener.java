/*
 * Feeds each location fix into RedirectAddressActivity. It copies the position, accuracy radius
 * and direction into the shared locationData, pushes that to the location overlay and redraws the
 * map. Only when a manual locate was requested or following is on does it also move currentPoint
 * to the fix and call updateLocation.
 */
package com.mellelia.windthunder.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class RedirectLocationListener implements BDLocationListener {
    final RedirectAddressActivity activity;

    public RedirectLocationListener(RedirectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        // A null fix is ignored and leaves followLocation as it is.
        if (location == null)
            return;
        activity.locationData.latitude = location.getLatitude();
        activity.locationData.longitude = location.getLongitude();
        activity.locationData.accuracy = location.getRadius();
        activity.locationData.direction = location.getDirection();
        activity.locationOverlay.setData(activity.locationData);

        activity.mapView.refresh();

        if (activity.manualLocate || activity.followLocation) {
            // Degrees become integer millionths for GeoPoint, so 39.915 becomes 39915000; the int
            // cast truncates toward zero.
            activity.currentPoint = new GeoPoint((int) (activity.locationData.latitude * 1e6),
                    (int) (activity.locationData.longitude * 1e6));
            // manualLocate is a one-shot request and is cleared once it has been used.
            activity.manualLocate = false;

            activity.updateLocation();
        }
        // followLocation is cleared after every non-null fix, so it also lasts for one fix only.
        activity.followLocation = false;
    }
}
