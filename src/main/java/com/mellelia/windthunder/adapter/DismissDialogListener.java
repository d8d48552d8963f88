/*
 * Click handler for the back button of the cancel dialog. It logs the click and closes the dialog,
 * leaving the group and the list untouched.
 */
package com.mellelia.windthunder.adapter;

import android.app.AlertDialog;
import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class DismissDialogListener implements View.OnClickListener {

    final SendingOrdersAdapter adapter;
    final AlertDialog dialog;

    DismissDialogListener(SendingOrdersAdapter ordersAdapter, AlertDialog dialog) {
        this.adapter = ordersAdapter;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActionLogger.logClickFrom("cancel_group_dialog btn_submit", SendingOrdersAdapter.class, "点击 返回");
        dialog.dismiss();
    }
}
