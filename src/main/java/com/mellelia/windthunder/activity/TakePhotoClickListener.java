package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * 拍照 for NewRegisterActivity's avatar: the camera writes photoFile (request 200).
 */
class TakePhotoClickListener implements View.OnClickListener {
    final NewRegisterActivity activity;
    final AlertDialog dialog;

    TakePhotoClickListener(NewRegisterActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.photoFile));
        activity.startActivityForResult(intent, 200);
    }
}
