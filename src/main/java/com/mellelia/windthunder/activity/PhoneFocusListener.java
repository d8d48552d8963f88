/*
 * Sets or clears the window's FLAG_ALT_FOCUSABLE_IM as the phone field gains or loses focus. The
 * flag is cleared while the field holds focus and set again when focus moves away, the same way
 * the code field is handled.
 */
package com.mellelia.windthunder.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class PhoneFocusListener implements View.OnFocusChangeListener {
    final LoginChooseActivity activity;
    final Window window;

    PhoneFocusListener(LoginChooseActivity activity, Window window) {
        this.activity = activity;
        this.window = window;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } else {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }

    }
}
