/*
 * Closes the given alert dialog when its button is clicked; SmsSentReceiver attaches it to the
 * button of the alert it shows when an invite SMS fails to send.
 */
package com.mellelia.windthunder.fragment;

import android.app.AlertDialog;
import android.view.View;

class DismissDialogListener implements View.OnClickListener {

    private final SmsSentReceiver receiver;
    private final AlertDialog dialog;

    DismissDialogListener(SmsSentReceiver receiver, AlertDialog dialog) {
        this.receiver = receiver;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
