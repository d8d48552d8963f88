/*
 * Closes the report success dialog and returns to the main screen. FLAG_ACTIVITY_CLEAR_TOP clears
 * the activities above an existing ThunderMainActivity in the task, and the report screen is then
 * finished explicitly.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

class ReportSuccessClickListener implements View.OnClickListener {
    final ReportActivity activity;
    final AlertDialog dialog;
    ReportSuccessClickListener(ReportActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(activity, ThunderMainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        activity.startActivity(intent);
        activity.finish();
    }
}
