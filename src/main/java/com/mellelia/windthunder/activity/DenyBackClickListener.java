/*
 * Click listener that closes ShopDenyActivity with finish(); it does nothing else.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

/**
 * Back on ShopDenyActivity.
 */
class DenyBackClickListener implements View.OnClickListener {
    final ShopDenyActivity activity;

    DenyBackClickListener(ShopDenyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
