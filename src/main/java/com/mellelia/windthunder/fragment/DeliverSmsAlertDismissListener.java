/*
 * Built by DeliverSmsSentReceiver for its failure alert; it keeps both the receiver and the
 * dialog, but onClick only ever dismisses the dialog.
 */
package com.mellelia.windthunder.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the cannot-send alert when its submit button is pressed.
 */
class DeliverSmsAlertDismissListener implements View.OnClickListener {
    final DeliverSmsSentReceiver receiver;
    final AlertDialog dialog;

    DeliverSmsAlertDismissListener(final DeliverSmsSentReceiver receiver, final AlertDialog dialog) {
        this.receiver = receiver;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
