/*
 * Toggles whether the window may interact with the input method as the watched view gains or loses
 * focus.
 */
package com.mellelia.windthunder.activity;

import android.view.View;
import android.view.Window;
import android.view.WindowManager;

//点击软键盘区域其他地方，关闭软键盘
class LoginFocusListener implements View.OnFocusChangeListener {
    final LoginChooseActivity loginChooseActivity;
    final Window window;

    LoginFocusListener(LoginChooseActivity loginChooseActivity, Window window) {
        this.loginChooseActivity = loginChooseActivity;
        this.window = window;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            // Clearing FLAG_ALT_FOCUSABLE_IM while focused lets the soft keyboard show; setting it
            // again on focus loss keeps the keyboard hidden.
            window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        } else {
            window.setFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM, WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
    }
}
