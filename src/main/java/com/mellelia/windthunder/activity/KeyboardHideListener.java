/*
 * When the sliding menu opens, hides the soft keyboard for whichever view currently holds focus.
 * If nothing has focus there is no window token to pass, so the call is skipped.
 */
package com.mellelia.windthunder.activity;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

class KeyboardHideListener implements SlidingMenu.OnOpenListener {
    final ThunderMainActivity activity;
    KeyboardHideListener(ThunderMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onOpen() {
        InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        if (activity.getCurrentFocus() != null) {
            imm.hideSoftInputFromWindow(activity.getCurrentFocus().getWindowToken(), 0);
        }
    }
}
