/*
 * After the shop is saved, sets RESULT_OK with the activity's openTime and the label that
 * buildSlotLabel makes from it, so the caller gets both the value and its text.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;

import com.mellelia.windthunder.model.Shop;

/** Hands the saved slots back to the caller under the same extras as mode 1. */
class DeliveryTimeCallback extends ShopEditCallback<Shop> {
    DeliveryTimeCallback(DeliveryTimeActivity activity) {
        super(activity);
    }

    @Override
    void onSaved(Shop result) {
        // openTime is read from the activity, not from the returned Shop, so it is the value this
        // screen sent.
        int openTime = ((DeliveryTimeActivity) activity).openTime;
        Intent data = new Intent();
        data.putExtra("com.mellelia.windthunder.EXTRA_TIME", openTime);
        data.putExtra("com.mellelia.windthunder.EXTRA_TIME_STRING", DeliveryTimeActivity.buildSlotLabel(openTime));
        activity.setResult(BaseActivity.RESULT_OK, data);
    }
}
