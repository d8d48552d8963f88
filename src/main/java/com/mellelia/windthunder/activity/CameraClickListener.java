package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

/**
 * Takes the avatar with the camera into avatarFile (request 200).
 */
class CameraClickListener implements View.OnClickListener {
    final MyDataActivity activity;
    final AlertDialog dialog;

    CameraClickListener(MyDataActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(activity.avatarFile));
        activity.startActivityForResult(intent, 200);
    }
}
