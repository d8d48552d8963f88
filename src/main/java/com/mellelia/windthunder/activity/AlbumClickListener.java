/*
 * Avatar album button for MyDataActivity. It closes the dialog and starts ACTION_PICK for any
 * image type, and the result returns under request code 100.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

/**
 * Picks the avatar from the album (request 100).
 */
class AlbumClickListener implements View.OnClickListener {
    final MyDataActivity activity;
    final AlertDialog dialog;

    AlbumClickListener(MyDataActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setType("image/*");
        activity.startActivityForResult(intent, 100);
    }
}
