/*
 * Sets or clears the window's FLAG_ALT_FOCUSABLE_IM as the activation-code field gains or loses
 * focus. The flag is cleared while the field holds focus and set again once focus leaves, so the
 * window's input-method behaviour follows that field.
 */
package com.mellelia.windthunder.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

class CodeFocusListener implements View.OnFocusChangeListener {
    final LoginChooseActivity activity;
    final Window window;

    CodeFocusListener(LoginChooseActivity activity, Window window) {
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
