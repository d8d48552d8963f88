/*
 * Runs when the launch screen's dialog is cancelled by touching outside it. The cancel is logged
 * and HAVE_SHORTCUT is set true in a fresh wind_thunder PrefsHelper stored on the activity. The
 * activity then moves on via navigateNext.
 */
package com.mellelia.windthunder.activity;

import android.content.DialogInterface;

import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;

class LaunchCancelListener implements DialogInterface.OnCancelListener {
    final LaunchActivity launchActivity;

    LaunchCancelListener(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        ActionLogger.logClick("", launchActivity.getPageName(), "点击窗口外空白处");
        launchActivity.preferences = new PrefsHelper(launchActivity, "wind_thunder");
        launchActivity.preferences.putBoolean("HAVE_SHORTCUT", true);
        launchActivity.navigateNext();
    }
}
