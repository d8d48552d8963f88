/*
 * Adds no behaviour of its own. The camera handling lives in CameraClick, which is given the
 * activity and the dialog.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;

/**
 * 拍照 for NewRegisterActivity's avatar: the camera writes photoFile (request 200).
 */
class TakePhotoClickListener extends CameraClick {

    TakePhotoClickListener(NewRegisterActivity activity, AlertDialog dialog) {
        super(activity, activity.photoFile, 200, dialog);
    }
}
