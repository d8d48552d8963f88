/*
 * Closes the ticket image dialog built by showTicketImage when the image inside that dialog is
 * tapped.
 */
package com.mellelia.windthunder.adapter;

import android.app.AlertDialog;
import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final GroupDetailsAdapter owner;

    DismissClickListener(GroupDetailsAdapter adapter, final AlertDialog alertDialog) {
        this.owner = adapter;
        this.dialog = alertDialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
