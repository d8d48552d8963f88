package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * 拍照 in CompleteShopInfoActivity's photo dialog: the camera writes photoFile and answers to the
 * slot's camera request code (album code + 1).
 */
class CameraClick implements View.OnClickListener {
    final CompleteShopInfoActivity activity;
    final int requestCode;
    final AlertDialog dialog;

    CameraClick(CompleteShopInfoActivity activity, int requestCode, AlertDialog dialog) {
        this.activity = activity;
        this.requestCode = requestCode;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
        activity.startActivityForResult(intent, requestCode + 1);
    }
}
