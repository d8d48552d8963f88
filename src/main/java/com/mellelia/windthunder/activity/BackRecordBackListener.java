/*
 * Click listener that closes BackRecordActivity with finish(); it does nothing else.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

class BackRecordBackListener implements View.OnClickListener {
    final BackRecordActivity activity;

    BackRecordBackListener(BackRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
