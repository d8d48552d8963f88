/*
 * Dialog button handler that closes the dialog and opens the system picker on the external image
 * store. The chosen image comes back to the activity's onActivityResult under requestCode.
 */
package com.mellelia.windthunder.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选择 in a photo dialog: the album answers to requestCode (in CompleteShopInfoActivity the
 * slot's request code).
 */
class AlbumClick implements View.OnClickListener {
    final Activity activity;
    final int requestCode;
    final AlertDialog dialog;

    AlbumClick(Activity activity, int requestCode, AlertDialog dialog) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed first so it does not stay open behind the picker.
        dialog.dismiss();
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), requestCode);
    }
}
