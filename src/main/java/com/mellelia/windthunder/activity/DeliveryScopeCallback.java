/*
 * ShopEditCallback for DeliveryScopeActivity with no overrides, so it inherits all success and
 * failure handling unchanged.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.model.Shop;

class DeliveryScopeCallback extends ShopEditCallback<Shop> {
    DeliveryScopeCallback(DeliveryScopeActivity activity) {
        super(activity);
    }
}
