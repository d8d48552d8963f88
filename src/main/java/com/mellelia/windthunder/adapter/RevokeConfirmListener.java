/*
 * Handles the revoke dialog's confirm button. It closes the dialog first and then starts the
 * revoke request for the stored complaint id, so the dialog is gone whatever the outcome.
 */
package com.mellelia.windthunder.adapter;

import android.app.AlertDialog;
import android.view.View;

class RevokeConfirmListener implements View.OnClickListener {
    final ComplainHistoryAdapter adapter;
    final AlertDialog dialog;
    final String id;

    RevokeConfirmListener(ComplainHistoryAdapter adapter, AlertDialog dialog, String id) {
        this.adapter = adapter;
        this.dialog = dialog;
        this.id = id;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        adapter.revokeComplaint(id);
    }
}
