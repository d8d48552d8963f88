/*
 * Handles both buttons of MapTestActivity's confirm dialog. The dialog always closes. Submit also
 * returns the geocoded address parts, the coordinates and the typed detail address to the caller
 * as extras, then finishes the activity.
 */
package com.mellelia.windthunder.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.mellelia.windthunder.R;

/**
 * Confirm dialog of MapTestActivity: cancel closes it, submit returns the chosen address.
 */
class RedirectDialogClickListener implements View.OnClickListener {
    final MapTestActivity activity;
    final AlertDialog dialog;

    RedirectDialogClickListener(MapTestActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        // Any other button, such as cancel, only dismisses the dialog.
        if (v.getId() == R.id.btn_submit) {
            Intent intent = new Intent();
            // The province goes under the key "state", so callers must read that key.
            intent.putExtra("state", activity.province);
            intent.putExtra("city", activity.city);
            intent.putExtra("district", activity.district);
            intent.putExtra("street", activity.street);
            intent.putExtra("street_number", activity.streetNumber);
            intent.putExtra("longitude", activity.longitude);
            intent.putExtra("latitude", activity.latitude);
            // Trimmed, so surrounding spaces are not returned.
            intent.putExtra("detail_address", activity.addressEdit.getText().toString().trim());
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        }
    }
}
