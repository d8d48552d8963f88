/*
 * Handles the reply to the shop profile request on MyShopActivity. Each text row is set from one
 * shop field. The business range becomes three size labels through the activity's toSizeLabel, and
 * the opening time goes through DeliveryTimeActivity.buildSlotLabel. Failures log and show a
 * toast, and both paths hide the loading dialog.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.api.ApiCallback;
import com.mellelia.windthunder.model.Shop;
import com.mellelia.windthunder.model.business_range;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.UiUtils;

import retrofit.RetrofitError;
import retrofit.client.Response;

/** Fills the shop profile rows from the server's shop. */
class ShopLoadCallback extends ApiCallback<Shop> {
    final MyShopActivity activity;

    ShopLoadCallback(MyShopActivity activity) {
        this.activity = activity;
    }

    @Override
    public void success(Shop shop, Response response) {
        ActionLogger.logSuccess(activity.getPageName(), "获取店铺信息", response);
        activity.showSmoothDialog(false);
        activity.telText.setText(shop.getSubscriber_tel());
        activity.addressText.setText(shop.getLocation_desc());
        activity.shopPhoneText.setText(shop.getPhone());
        activity.responsibleTelText.setText(shop.getOwner_tel());
        business_range range = shop.getBusiness_range();
        // Without a business range, the scope row keeps whatever text it had, and the rows after
        // it are still filled.
        if (range != null) {
            activity.scopeText.setText("写字楼 " + activity.toSizeLabel(range.getCbd()) + " 学校 "
                    + activity.toSizeLabel(range.getSchool()) + " 社区 " + activity.toSizeLabel(range.getCommunity()));
        }
        activity.timeText.setText(DeliveryTimeActivity.buildSlotLabel(shop.getOpen_time()));
        activity.typeText.setText(shop.getBusiness_scope());
    }

    @Override
    public void failure(RetrofitError error) {
        ActionLogger.logFailure(activity.getPageName(), "获取店铺信息", error);
        activity.showSmoothDialog(false);
        UiUtils.showToast(activity, "获取店铺信息失败");
    }
}
