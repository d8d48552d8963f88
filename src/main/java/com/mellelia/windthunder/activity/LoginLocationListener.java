/*
 * Copies each location fix's coordinates into LoginActivity and clears its locating flag, so the
 * activity can tell that a fix has arrived.
 */
package com.mellelia.windthunder.activity;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;

/**
 * Keeps LoginActivity's latest location fix, which its login request carries.
 */
class LoginLocationListener implements BDLocationListener {
    final LoginActivity activity;

    LoginLocationListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveLocation(BDLocation location) {
        activity.latitude = location.getLatitude();
        activity.longitude = location.getLongitude();
        // Set last, after both coordinates are in place.
        activity.locating = false;
    }
}
