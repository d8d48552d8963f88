/*
 * Cancel button of a dialog on OrderOneWindManActivity: it logs the click under the page name and
 * dismisses the dialog it was given, leaving the activity's data unchanged.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class WindManDialogCancelListener implements View.OnClickListener {
    final OrderOneWindManActivity activity;
    final AlertDialog dialog;

    WindManDialogCancelListener(OrderOneWindManActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActionLogger.logClick("dialog btn_cancel", activity.getPageName(), "点击 取消");
        dialog.dismiss();
    }
}
