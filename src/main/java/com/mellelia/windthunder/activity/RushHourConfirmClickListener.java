/*
 * Confirm button handler that asks HomeNewActivity to submit a rush-hour request with operation
 * set to false, then dismisses the dialog.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.view.View;

import com.mellelia.windthunder.model.RushHour;

class RushHourConfirmClickListener implements View.OnClickListener {
    final HomeNewActivity activity;
    final AlertDialog dialog;

    RushHourConfirmClickListener(HomeNewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        RushHour rushHour = new RushHour();
        rushHour.setOperation(false);
        activity.submitRushHour(rushHour);

        dialog.dismiss();
    }
}
