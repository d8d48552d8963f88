/*
 * ModifyResponsibleTelActivity's update reuses ShopEditCallback's handling of a Shop reply.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.model.Shop;

class OwnerTelUpdateCallback extends ShopEditCallback<Shop> {
    OwnerTelUpdateCallback(ModifyResponsibleTelActivity activity) {
        super(activity);
    }
}
