/*
 * Click handler that dismisses the given dialog for ErrorDetailActivity; unlike the cancel
 * listener, it logs nothing.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.view.View;

class ErrorDetailDismissClickListener implements View.OnClickListener {
    final ErrorDetailActivity activity;
    final AlertDialog dialog;

    ErrorDetailDismissClickListener(ErrorDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
