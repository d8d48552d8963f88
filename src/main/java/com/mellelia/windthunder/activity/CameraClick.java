/*
 * Dialog button handler that closes the dialog and starts the camera with EXTRA_OUTPUT set to
 * photoFile. This makes the camera write the photo into that file instead of returning it in the
 * result intent, and the result comes back under requestCode.
 */
package com.mellelia.windthunder.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;

/**
 * 拍照 in a photo dialog: the camera writes photoFile and answers to requestCode. In
 * CompleteShopInfoActivity that is the slot's camera request code (album code + 1).
 */
class CameraClick implements View.OnClickListener {
    final Activity activity;
    final File photoFile;
    final int requestCode;
    final AlertDialog dialog;

    /**
     * This takes the activity's current photoFile and adds 1 to the album code it is given. For
     * example, album code 10 gives camera code 11, so the same slot can tell its two sources
     * apart.
     */
    CameraClick(CompleteShopInfoActivity activity, int requestCode, AlertDialog dialog) {
        this(activity, activity.photoFile, requestCode + 1, dialog);
    }

    CameraClick(Activity activity, File photoFile, int requestCode, AlertDialog dialog) {
        this.activity = activity;
        this.photoFile = photoFile;
        this.requestCode = requestCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile));
        activity.startActivityForResult(intent, requestCode);
    }
}
