/*
 * Dialog button handler that starts HomeNewActivity's download of the latest APK.
 */
package com.mellelia.windthunder.activity;

import android.content.DialogInterface;

class DialogOkClickListener implements DialogInterface.OnClickListener {
    final HomeNewActivity activity;

    DialogOkClickListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface v, int which) {
        // Any exception from starting the download is printed and swallowed, so it does not
        // propagate out of the dialog click.
        try {
            activity.downloadLatestApk();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
