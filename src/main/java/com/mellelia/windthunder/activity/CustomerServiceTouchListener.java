/*
 * Touch listener that hides CustomerServiceActivity's soft keyboard as soon as a touch starts.
 */
package com.mellelia.windthunder.activity;

import android.view.MotionEvent;
import android.view.View;

public final class CustomerServiceTouchListener implements View.OnTouchListener {
    final CustomerServiceActivity activity;

    public CustomerServiceTouchListener(CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            activity.hideKeyboard();
        }
        // Returning false leaves the event unconsumed, so the touched view still scrolls or
        // handles clicks as usual.
        return false;
    }
}
