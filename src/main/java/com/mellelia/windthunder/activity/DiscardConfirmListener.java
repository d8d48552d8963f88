/*
 * Positive button of the discard dialog. It dismisses the dialog first and then finishes
 * ModifyTelSubmitActivity, so the dialog's window closes together with its screen.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.view.View;

/** Gives up the phone change and leaves the screen. */
class DiscardConfirmListener implements View.OnClickListener {
    final ModifyTelSubmitActivity activity;
    final AlertDialog dialog;

    DiscardConfirmListener(ModifyTelSubmitActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.finish();
    }
}
