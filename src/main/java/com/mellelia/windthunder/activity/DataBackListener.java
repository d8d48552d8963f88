/*
 * Click listener that closes MyDataActivity with finish(); it does nothing else.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

/**
 * Top back button of the profile screen.
 */
class DataBackListener implements View.OnClickListener {
    final MyDataActivity activity;

    DataBackListener(MyDataActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
