/*
 * Positive-button handler for the new-version dialog: logs the tap and starts the download. The
 * which argument is ignored.
 */
package com.mellelia.windthunder.activity;

import android.content.DialogInterface;

import com.mellelia.windthunder.util.ActionLogger;

class NewVersionDialogClickListener implements DialogInterface.OnClickListener {
    final ThunderMainActivity activity;
    NewVersionDialogClickListener(ThunderMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        ActionLogger.logClick("NewVersionDialog PositiveButton", activity.getPageTag(), "点击确定按钮");
        // Any exception from the download is caught and printed, so it never propagates out of the
        // click.
        try {
            activity.downloadNewVersion();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
