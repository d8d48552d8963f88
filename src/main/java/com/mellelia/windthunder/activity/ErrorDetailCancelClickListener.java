/*
 * Click handler for a dialog's cancel button in ErrorDetailActivity: logs the click under the
 * activity's page name, then dismisses the dialog and does nothing more.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class ErrorDetailCancelClickListener implements View.OnClickListener {
    final ErrorDetailActivity activity;
    final AlertDialog dialog;

    ErrorDetailCancelClickListener(ErrorDetailActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        ActionLogger.logClick("dialog btn_cancel",activity.getPageName(),"点击 取消");
        dialog.dismiss();
    }
}
