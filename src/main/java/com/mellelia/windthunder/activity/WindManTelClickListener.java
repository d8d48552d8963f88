/*
 * On click, builds a tel: URI from the activity's tel and starts ACTION_DIAL, which opens the
 * dialer with the number filled in but does not place the call.
 */
package com.mellelia.windthunder.activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

/**
 * Opens the dialer with the deliverer's number.
 */
class WindManTelClickListener implements View.OnClickListener {
    final OrderOneWindManEmptyActivity activity;

    WindManTelClickListener(OrderOneWindManEmptyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + activity.tel)));
    }
}
