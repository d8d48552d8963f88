/*
 * Saves a shop name change. After the server accepts it, onSaved writes the activity's newName
 * under shop_name in its prefs, and then the base class shows done and closes the screen.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.model.ModifyInfo;

/** Keeps the new name in the stored shop, which the name screen and the home page read. */
class ShopNameCallback extends ShopEditCallback<Object> {
    ShopNameCallback(ModifyShopNameActivity activity, ModifyInfo info) {
        super(activity);
    }

    @Override
    void onSaved(Object result) {
        ModifyShopNameActivity nameActivity = (ModifyShopNameActivity) activity;
        nameActivity.prefs.putString("shop_name", nameActivity.newName);
    }
}
