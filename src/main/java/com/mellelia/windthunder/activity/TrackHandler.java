/*
 * Handles the track reply on OrderTrackActivity. The last point of the location list becomes
 * courierLatLng and is sent to the activity's geoCoder for a reverse geocode. A failure is only
 * logged.
 */
package com.mellelia.windthunder.activity;

import android.util.Log;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.geocode.ReverseGeoCodeOption;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.WindLocation;
import com.mellelia.windthunder.model.location_list;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/**
 * Takes the courier's latest position from the track and asks for its address; the marker is placed
 * when the address arrives.
 */
class TrackHandler extends ApiCallback<WindLocation> {
    final OrderTrackActivity activity;

    TrackHandler(OrderTrackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(WindLocation windLocation, Response response) {
        List<location_list> points = windLocation.getLocation_list();
        // No points, or no geocoder, means there is nothing to do. The check also guards get(size
        // - 1), which would throw on an empty list.
        if (points == null || points.isEmpty() || activity.geoCoder == null) {
            return;
        }
        location_list last = points.get(points.size() - 1);
        activity.courierLatLng = new LatLng(last.getLatitude(), last.getLongitude());
        activity.geoCoder.reverseGeoCode(new ReverseGeoCodeOption().location(activity.courierLatLng));
    }

    @Override
    public void failure(RetrofitError error) {
        Log.d("track_debug", "获取配送员位置失败");
    }
}
