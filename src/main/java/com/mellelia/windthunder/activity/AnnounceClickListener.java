/*
 * Click handler that opens AnnounceActivity from ThunderMainActivity; the tapped view is ignored,
 * so any view given this listener opens it.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.view.View;

class AnnounceClickListener implements View.OnClickListener {
    final ThunderMainActivity activity;
    AnnounceClickListener(ThunderMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, AnnounceActivity.class));
    }
}
