/*
 * Button handler for the complaint success dialog: it closes the dialog first, then finishes
 * ReportAndComplainActivity, returning to the screen beneath it.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.view.View;

class ComplainDialogClickListener implements View.OnClickListener {
    final ReportAndComplainActivity activity;
    final AlertDialog dialog;
    ComplainDialogClickListener(ReportAndComplainActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }
    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
