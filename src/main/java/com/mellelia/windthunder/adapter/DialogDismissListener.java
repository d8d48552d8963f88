/*
 * Runs whenever the shared complaint dialog is dismissed, by cancel or after a successful
 * complaint. It clears the radio group, so the next opening shows no reason checked.
 */
package com.mellelia.windthunder.adapter;

import android.content.DialogInterface;
import android.widget.RadioGroup;

import com.mellelia.windthunder.util.ActionLogger;

class DialogDismissListener implements DialogInterface.OnDismissListener {
    final ComplainListAdapter adapter;
    final RadioGroup group;

    DialogDismissListener(ComplainListAdapter adapter, RadioGroup group) {
        this.adapter = adapter;
        this.group = group;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        ActionLogger.logClick("complain_dialog rg_complain", adapter.getName(), "清除选中状态");
        group.clearCheck();
    }
}
