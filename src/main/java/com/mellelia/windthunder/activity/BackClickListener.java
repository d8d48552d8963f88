/*
 * Click listener that closes ModifyShopNameActivity with finish(), returning to the previous
 * screen without saving anything here.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class BackClickListener implements View.OnClickListener {
    final ModifyShopNameActivity activity;

    BackClickListener(ModifyShopNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
