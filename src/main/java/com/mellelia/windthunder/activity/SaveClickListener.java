/*
 * Returns the dialog's text unchanged, even when empty, as ArriveTimeActivity's EXTRA_ARRIVETIME
 * result, then closes the dialog and the activity.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

/**
 * Saves the custom arrival time typed in ArriveTimeActivity's dialog as its result.
 */
class SaveClickListener implements View.OnClickListener {
    final ArriveTimeActivity activity;
    final EditText editText;
    final AlertDialog dialog;

    SaveClickListener(ArriveTimeActivity activity, EditText editText, AlertDialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.putExtra("com.mellelia.windthunder.EXTRA_ARRIVETIME", editText.getText().toString());
        activity.setResult(ArriveTimeActivity.RESULT_OK, intent);
        // Dismissed before finish, so the dialog is not left attached to a finishing window.
        dialog.dismiss();
        activity.finish();
    }
}
