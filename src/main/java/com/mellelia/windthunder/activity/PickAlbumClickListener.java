package com.mellelia.windthunder.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.provider.MediaStore;
import android.view.View;

/**
 * 从相册选择 for NewRegisterActivity's avatar (request 100).
 */
class PickAlbumClickListener implements View.OnClickListener {
    final NewRegisterActivity activity;
    final AlertDialog dialog;

    PickAlbumClickListener(NewRegisterActivity activity, AlertDialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        activity.startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), 100);
    }
}
