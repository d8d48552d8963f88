// Stand-in for Baidu's old MKSearch: reverse geocodes from the place table, answering on the main looper.
package com.baidu.mapapi.search;

import com.baidu.mapapi.BMapManager;
import com.baidu.mapapi.search.core.PlaceTable;
import com.baidu.mapapi.search.core.PlaceTable.Place;
import com.baidu.platform.comapi.basestruct.GeoPoint;

public class MKSearch {
    private static final int ERROR_RESULT_NOT_FOUND = 100;
    private MKSearchListener listener;

    public boolean init(BMapManager manager, MKSearchListener listener) {
        this.listener = listener;
        return true;
    }

    // 0 when the search is on its way, -1 before init.
    public int reverseGeocode(GeoPoint point) {
        if (listener == null) return -1;
        final MKAddrInfo info = new MKAddrInfo();
        Place place = PlaceTable.nearest(point.getLatitudeE6() / 1e6, point.getLongitudeE6() / 1e6);
        if (place != null) {
            info.type = MKAddrInfo.MK_REVERSEGEOCODE;
            info.geoPt = point;
            info.strAddr = place.address();
            info.addressComponents = new MKGeocoderAddressComponent();
            info.addressComponents.province = place.province;
            info.addressComponents.city = place.city;
            info.addressComponents.district = place.district;
            info.addressComponents.street = place.street;
            info.addressComponents.streetNumber = place.streetNumber;
        }
        final int error = place == null ? ERROR_RESULT_NOT_FOUND : 0;
        PlaceTable.deliver(new Runnable() {
            @Override
            public void run() {
                listener.onGetAddrResult(error == 0 ? info : null, error);
            }
        });
        return 0;
    }
}
