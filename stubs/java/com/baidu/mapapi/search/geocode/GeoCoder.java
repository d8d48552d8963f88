// Stand-in for Baidu search's GeoCoder: answers from the place table (the nearest place), on the main looper.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PlaceTable.Place;
import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    // Places this close to the point are listed in a reverse geocode result.
    private static final double NEARBY = 2000;
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        if (listener == null || option.location == null) return false;
        final ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        LatLng point = option.location;
        Place place = PlaceTable.nearest(point.latitude, point.longitude);
        if (place == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.location = point;
            result.address = place.address();
            result.addressDetail = new ReverseGeoCodeResult.AddressComponent();
            result.addressDetail.province = place.province;
            result.addressDetail.city = place.city;
            result.addressDetail.district = place.district;
            result.addressDetail.street = place.street;
            result.addressDetail.streetNumber = place.streetNumber;
            for (Place near : PlaceTable.near(point.latitude, point.longitude, NEARBY)) {
                result.poiList.add(near.poi());
            }
        }
        PlaceTable.deliver(new Runnable() {
            @Override
            public void run() {
                if (listener != null) listener.onGetReverseGeoCodeResult(result);
            }
        });
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
