/*
 * Negative button of ModifyTelSubmitActivity's discard dialog. It only dismisses the dialog, so
 * the screen and what was entered stay as they are.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.view.View;

/** Closes the discard question and stays on the screen. */
class DiscardCancelListener implements View.OnClickListener {
    final ModifyTelSubmitActivity activity;
    final AlertDialog dialog;

    DiscardCancelListener(ModifyTelSubmitActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
