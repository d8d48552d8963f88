/*
 * Handles the category list reply for DeliveryTypeActivity. The loading state is cleared and the
 * categories are shown. Failures log and show a toast.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.adapter.ShopTypeAdapter;
import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

import java.util.List;

import retrofit.RetrofitError;
import retrofit.client.Response;

/** Lists the server's categories; the last one opens the free-text entry. */
class ShopTypeListCallback extends ApiCallback<List<String>> {
    final DeliveryTypeActivity activity;

    ShopTypeListCallback(DeliveryTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(List<String> shopTypes, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "获取经营品类", response);
        activity.setLoading(false);
        // Appends to the activity's own list, which the new adapter then wraps, so the adapter and
        // the activity share one list.
        activity.shopTypes.addAll(shopTypes);
        activity.shopTypeAdapter = new ShopTypeAdapter(activity, activity.shopTypes);
        activity.shopTypeList.setAdapter(activity.shopTypeAdapter);
        // Called after setAdapter so it sees the new rows.
        activity.setListViewHeight(activity.shopTypeList);
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "获取经营品类", error);
        activity.setLoading(false);
        UiUtils.showToast(activity, "获取经营品类失败");
    }
}
