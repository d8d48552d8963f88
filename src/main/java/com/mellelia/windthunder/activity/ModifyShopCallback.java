/*
 * ModifyAddressActivity's edit reuses ShopEditCallback's handling of a Shop reply.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.model.Shop;

class ModifyShopCallback extends ShopEditCallback<Shop> {
    ModifyShopCallback(ModifyAddressActivity activity) {
        super(activity);
    }
}
