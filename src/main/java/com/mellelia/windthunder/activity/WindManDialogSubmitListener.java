package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

/**
 * Confirm button of the exception dialog. It marks the order given at construction as an
 * exception, then closes.
 */
class WindManDialogSubmitListener implements View.OnClickListener {
    final OrderOneWindManActivity activity;
    final String orderNum;
    final AlertDialog dialog;

    WindManDialogSubmitListener(OrderOneWindManActivity activity,String orderNum, AlertDialog dialog) {
        this.activity = activity;
        this.orderNum = orderNum;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        ActionLogger.logClick("dialog btn_submit", activity.getPageName(), "点击 确认");
        activity.markAbnormal(orderNum);
        dialog.dismiss();
    }
}
