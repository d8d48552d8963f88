/*
 * Tap handler that finishes ShowImageSmgActivity and replaces the default exit animation with
 * fade_in and fade_out. overridePendingTransition comes after finish() so that it applies to this
 * exit.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

import com.mellelia.windthunder.R;

/**
 * A tap closes the picture with a fade.
 */
class ContentClickListener implements View.OnClickListener {
    final ShowImageSmgActivity activity;

    ContentClickListener(ShowImageSmgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
        activity.overridePendingTransition(R.anim.fade_in, R.anim.fade_out);
    }
}
