/*
 * Saves the shop category. onSaved runs after the returned Shop is stored and before the screen
 * closes, so the result set here reaches the caller when finish runs.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;

import com.mellelia.windthunder.model.Shop;

/** Hands the saved category back to the caller under the same extra as mode 1. */
class ShopSaveCallback extends ShopEditCallback<Shop> {
    ShopSaveCallback(DeliveryTypeActivity activity) {
        super(activity);
    }

    @Override
    void onSaved(Shop result) {
        Intent data = new Intent();
        data.putExtra("com.mellelia.windthunder.EXTRA_SHOPTYPE", ((DeliveryTypeActivity) activity).selectedShopType);
        activity.setResult(BaseActivity.RESULT_OK, data);
    }
}
