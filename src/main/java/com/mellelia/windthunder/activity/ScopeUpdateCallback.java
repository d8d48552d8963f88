/*
 * ChangeScopeActivity's update reuses ShopEditCallback's handling of a Shop reply.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.model.Shop;

class ScopeUpdateCallback extends ShopEditCallback<Shop> {
    ScopeUpdateCallback(ChangeScopeActivity activity) {
        super(activity);
    }
}
