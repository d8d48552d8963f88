/*
 * Keeps the ComplainHistoryAdapter that built it and the confirmation dialog; onClick only
 * dismisses that dialog and never touches the adapter.
 */
package com.mellelia.windthunder.adapter;

import android.app.AlertDialog;
import android.view.View;

/**
 * Cancel button of the revoke confirmation. Closes the dialog and sends nothing.
 */
class RevokeCancelListener implements View.OnClickListener {
    final ComplainHistoryAdapter adapter;
    final AlertDialog dialog;

    RevokeCancelListener(ComplainHistoryAdapter adapter, AlertDialog dialog) {
        this.adapter = adapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
