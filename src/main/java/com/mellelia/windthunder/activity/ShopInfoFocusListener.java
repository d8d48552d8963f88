/*
 * Ties the input method to a field's focus: gaining focus clears FLAG_ALT_FOCUSABLE_IM so the
 * keyboard can show, and losing it sets the flag again.
 */
package com.mellelia.windthunder.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class ShopInfoFocusListener implements View.OnFocusChangeListener {
    final BaseShopFormActivity activity;
    final Window window;
    ShopInfoFocusListener(BaseShopFormActivity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }
    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } else {
            // Passing the flag as both value and mask changes only that bit and leaves the other
            // window flags as they were.
            window.setFlags(
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM
            );
        }
    }
}
