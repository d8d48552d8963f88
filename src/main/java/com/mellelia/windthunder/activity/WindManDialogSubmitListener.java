package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

/**
 * Confirm button of the exception dialog. It marks the exception with the text given at
 * construction, then closes.
 */
class WindManDialogSubmitListener implements View.OnClickListener {
    final OrderOneWindManActivity activity;
    final String text;
    final AlertDialog dialog;

    WindManDialogSubmitListener(OrderOneWindManActivity activity,String text, AlertDialog dialog) {
        this.activity = activity;
        this.text = text;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActionLogger.logClick("dialog btn_submit", activity.getPageName(), "点击 确认");
        activity.markAbnormal(text);
        dialog.dismiss();
    }
}
