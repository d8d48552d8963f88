/*
 * Copies the dialog's trimmed text into one of three shop settings on the activity, shows it with
 * its unit in the matching row, and then closes the dialog. The type value picks which field and
 * which view are touched.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.view.View;
import android.widget.EditText;

/**
 * 保存 in CompleteShopInfoActivity's number dialog: type 0 distance (km), 1 minimum price, 2 daily orders.
 */
class SettingDialogClick implements View.OnClickListener {
    final CompleteShopInfoActivity activity;
    final EditText editText;
    final int type;
    final AlertDialog dialog;

    SettingDialogClick(CompleteShopInfoActivity activity, EditText editText, int type, AlertDialog dialog) {
        this.activity = activity;
        this.editText = editText;
        this.type = type;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        String value = editText.getText().toString().trim();
        if (type == 0) {
            activity.distance = value;
            activity.distanceView.setText(value + "公里内");
        } else if (type == 1) {
            activity.risePrice = value;
            activity.risePriceView.setText(value + "元");
        } else {
            activity.dayCount = value;
            activity.dayCountView.setText(value + "单");
        }
        dialog.dismiss();
    }
}
