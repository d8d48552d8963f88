/*
 * Click handler that closes the AlertDialog it was built with and takes no other action.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.view.View;

class DialogCancelClickListener implements View.OnClickListener {
    final HomeNewActivity activity;
    final AlertDialog dialog;

    DialogCancelClickListener(HomeNewActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
    }
}
