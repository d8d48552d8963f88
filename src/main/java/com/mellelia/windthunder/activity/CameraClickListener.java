/*
 * Avatar camera button for MyDataActivity. It reuses CameraClick with avatarFile as the output and
 * the fixed request code 200.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;

/**
 * Takes the avatar with the camera into avatarFile (request 200).
 */
class CameraClickListener extends CameraClick {

    CameraClickListener(MyDataActivity activity, AlertDialog dialog) {
        super(activity, activity.avatarFile, 200, dialog);
    }
}
