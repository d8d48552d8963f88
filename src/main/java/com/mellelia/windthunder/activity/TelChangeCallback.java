/*
 * After the server accepts the change, onSaved reads the phone from the activity's input field,
 * trims it and writes it to the wind_thunder preferences before the screen closes.
 */
package com.mellelia.windthunder.activity;

import com.mellelia.windthunder.util.PrefsHelper;

/** Keeps the new login phone in the "tel" preference. */
class TelChangeCallback extends ShopEditCallback<Object> {
    TelChangeCallback(ModifyTelSubmitActivity activity) {
        super(activity);
    }

    @Override
    void onSaved(Object result) {
        String tel = ((ModifyTelSubmitActivity) activity).telInput.getText().toString().trim();
        new PrefsHelper(activity, "wind_thunder").putString("tel", tel);
    }
}
