/*
 * Receives geocoding results for RedirectAddressActivity and updates its map and address fields;
 * of the search callbacks, only onGetAddrResult has a body. On success the map animates to the
 * result point. A forward result (type 0) stores the coordinates, and a reverse result (type 1)
 * stores the address parts and fills the address views; both are logged with their data. The
 * listener then keeps one movable marker at the point, replacing the previous one, and while
 * usingCache is set it also adds a grey circle marker once.
 */
package com.mellelia.windthunder.activity;

import android.graphics.drawable.Drawable;

import com.baidu.mapapi.map.OverlayItem;
import com.baidu.mapapi.search.MKAddrInfo;
import com.baidu.mapapi.search.MKBusLineResult;
import com.baidu.mapapi.search.MKDrivingRouteResult;
import com.baidu.mapapi.search.MKPoiResult;
import com.baidu.mapapi.search.MKSearchListener;
import com.baidu.mapapi.search.MKShareUrlResult;
import com.baidu.mapapi.search.MKSuggestionResult;
import com.baidu.mapapi.search.MKTransitRouteResult;
import com.baidu.mapapi.search.MKWalkingRouteResult;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.ActionLogger;

import java.util.HashMap;

class RedirectAddressSearchListener implements MKSearchListener {
    final RedirectAddressActivity activity;

    RedirectAddressSearchListener(RedirectAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onGetAddrResult(MKAddrInfo res, int error) {
        // A nonzero error code leaves the map, markers and address fields untouched; the progress
        // dialog call below is reached only on the success path.
        if (error != 0) {
            String str = String.format("错误号：%d", error);
        } else {
            activity.mapView.getController().animateTo(res.geoPt);
            // forward geocoding result
            if (res.type == 0) {
                String strInfo = String.format("纬度：%f 经度：%f",
                        res.geoPt.getLatitudeE6() / 1e6, res.geoPt.getLongitudeE6() / 1e6);

                // Points hold coordinates as integer millionths of a degree, so dividing by 1e6
                // gives degrees: 39915000 becomes 39.915.
                activity.longitude = (float) (res.geoPt.getLongitudeE6() / 1e6);
                activity.latitude = (float) (res.geoPt.getLatitudeE6() / 1e6);

                HashMap<String, String> data = new HashMap<String, String>();
                data.put("Longitude", activity.longitude + "");
                data.put("Latitude", "" + activity.latitude);

                ActionLogger.logLocation("", activity.getPageName(), "定位 正向编码完成", data);
            }
            // reverse geocoding result
            if (res.type == 1) {
                String strInfo = res.strAddr;
                activity.province = res.addressComponents.province;
                activity.city = res.addressComponents.city;
                activity.district = res.addressComponents.district;
                activity.street = res.addressComponents.street;
                activity.streetNumber = res.addressComponents.streetNumber;

                activity.addressView.setText(activity.province + "，" + activity.city + "，" + activity.district);
                activity.addressInput.setText(activity.street + activity.streetNumber);

                // The province is logged under the key State, and the other parts under their own
                // names.
                HashMap<String, String> data = new HashMap<String, String>();
                data.put("State", activity.province);
                data.put("City", activity.city);
                data.put("District", activity.district);
                data.put("Street", activity.street);
                data.put("StreetNumber", activity.streetNumber);

                ActionLogger.logLocation("", activity.getPageName(), "定位 反向编码完成", data);

            }

            // The circle is added only on the first result after usingCache is set, because the
            // flag is cleared here; this listener does not remove that marker later.
            if (activity.usingCache) {
                activity.usingCache = false;
                OverlayItem item = new OverlayItem(res.geoPt, "", null);
                Drawable transparentMarker = activity.getResources().getDrawable(R.drawable.ic_locate_greycircle);
                transparentMarker.setBounds(0, 0, transparentMarker.getIntrinsicWidth(),
                        transparentMarker.getIntrinsicHeight());
                item.setMarker(transparentMarker);
                activity.markerOverlay.addItem(item);
                activity.mapView.refresh();
            }

            // Removing the previous item before adding the new one keeps a single movable marker;
            // when markerItem is null, as when none has been added yet, the removal is skipped.
            if (activity.markerItem != null) {
                activity.markerOverlay.removeItem(activity.markerItem);
            }

            activity.showProgressDialog("", false);
            OverlayItem item = new OverlayItem(res.geoPt, "", null);
            Drawable transparentMarker = activity.getResources().getDrawable(R.drawable.ic_locate_big_transparent);
            transparentMarker.setBounds(0, 0, transparentMarker.getIntrinsicWidth(),
                    transparentMarker.getIntrinsicHeight());
            item.setMarker(transparentMarker);
            // The new item is stored so that the next result can remove it.
            activity.markerItem = item;
            activity.markerOverlay.addItem(activity.markerItem);
            // refresh redraws the map so the overlay changes become visible.
            activity.mapView.refresh();
        }
    }

    /**
     * The remaining search callbacks have empty bodies, so those results are ignored.
     */
    @Override
    public void onGetBusDetailResult(MKBusLineResult result, int error) {
    }

    @Override
    public void onGetDrivingRouteResult(MKDrivingRouteResult result, int error) {
    }

    @Override
    public void onGetPoiDetailSearchResult(int type, int error) {
    }

    @Override
    public void onGetPoiResult(MKPoiResult result, int type, int error) {
    }

    @Override
    public void onGetShareUrlResult(MKShareUrlResult result, int type,
                                    int error) {
    }

    @Override
    public void onGetSuggestionResult(MKSuggestionResult res, int error) {
    }

    @Override
    public void onGetTransitRouteResult(MKTransitRouteResult result, int error) {
    }

    @Override
    public void onGetWalkingRouteResult(MKWalkingRouteResult result, int error) {
    }

}
