/*
 * Click handler for the dialog's confirm button in ErrorDetailActivity: logs the click, then hands
 * the dialog to the activity's cancelOrder.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class ErrorDetailConfirmClickListener implements View.OnClickListener {
    final ErrorDetailActivity activity;
    final AlertDialog dialog;

    ErrorDetailConfirmClickListener(ErrorDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActionLogger.logClick("dialog btn_submit",activity.getPageName(),"点击 确认");
        // This handler does not dismiss the dialog itself; it passes the dialog on to cancelOrder.
        activity.cancelOrder(dialog);
    }
}
