package com.mellelia.windthunder.fragment;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the cannot-send alert when its submit button is pressed.
 */
class DialogDismissListener2 implements View.OnClickListener {
    final SmsSentReceiver2 receiver;
    final AlertDialog dialog;

    DialogDismissListener2(final SmsSentReceiver2 receiver, final AlertDialog dialog) {
        this.receiver = receiver;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        this.dialog.dismiss();
    }
}
