/*
 * Uses only the base behaviour: the returned Shop is stored, then the screen closes.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.model.Shop;

class ShopPhoneCallback extends ShopEditCallback<Shop> {
    ShopPhoneCallback(ModifyShopTelActivity activity) {
        super(activity);
    }
}
