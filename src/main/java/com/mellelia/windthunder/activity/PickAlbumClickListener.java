/*
 * Binds AlbumClick to NewRegisterActivity with request code 100 and the chooser dialog.
 */
package com.mellelia.windthunder.activity;

import android.app.AlertDialog;

/**
 * 从相册选择 for NewRegisterActivity's avatar (request 100).
 */
class PickAlbumClickListener extends AlbumClick {

    PickAlbumClickListener(NewRegisterActivity activity, AlertDialog dialog) {
        super(activity, 100, dialog);
    }
}
