/*
 * Handles the complaint dialog's cancel button: it logs the tap and dismisses the shared dialog,
 * and the dismissal then clears the selected reason through DialogDismissListener.
 */
package com.mellelia.windthunder.adapter;

import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class DialogCancelListener implements View.OnClickListener {
    final ComplainListAdapter adapter;

    DialogCancelListener(ComplainListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        ActionLogger.logClick("complain_dialog btn_cancel", adapter.getName(), "点击 取消");
        adapter.complainDialog.dismiss();
    }
}
