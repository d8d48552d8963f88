/*
 * Saves a phone change from ChangeTelActivity. The ModifyInfo sent with the request supplies the
 * number, so the stored phone matches what was sent rather than the current input.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.model.ModifyInfo;

/** Keeps the new login phone in the "tel" preference. */
class UpdateTelCallback extends ShopEditCallback<Object> {
    final ModifyInfo info;

    UpdateTelCallback(ChangeTelActivity activity, ModifyInfo info) {
        super(activity);
        this.info = info;
    }

    @Override
    void onSaved(Object result) {
        ((ChangeTelActivity) activity).prefs.putString("tel", info.getTel());
    }
}
