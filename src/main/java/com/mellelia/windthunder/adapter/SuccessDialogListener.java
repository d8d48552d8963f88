/*
 * Button handler for the complaint success dialog: it calls ComplainListener.onConfirm when a
 * listener is set, then dismisses the dialog.
 */
package com.mellelia.windthunder.adapter;

import android.app.AlertDialog;
import android.view.View;

class SuccessDialogListener implements View.OnClickListener {
    final ComplainListAdapter adapter;
    final AlertDialog dialog;

    SuccessDialogListener(ComplainListAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (adapter.listener != null) {
            adapter.listener.onConfirm();
        }
        dialog.dismiss();
    }
}
