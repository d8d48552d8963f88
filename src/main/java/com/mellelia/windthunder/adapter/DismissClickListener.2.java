package com.mellelia.windthunder.adapter;

import android.app.AlertDialog;
import android.view.View;

/**
 * Closes the dialog it was built with; nothing else happens on click.
 */
class DismissClickListener implements View.OnClickListener {
    final AlertDialog dialog;
    final GroupDetailsAdapter owner;

    DismissClickListener(GroupDetailsAdapter owner, AlertDialog dialog) {
        this.owner = owner;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
