/*
 * Completes ShowImageSmgActivity's image download: the loading dialog is always hidden, then any
 * bitmap goes into the drag image view.
 */
package com.mellelia.windthunder.activity;

import android.graphics.Bitmap;

import com.koushikdutta.async.future.FutureCallback;

/**
 * Shows the downloaded picture; a failed download leaves the view empty.
 */
class ImageLoadCallback implements FutureCallback<Bitmap> {
    final ShowImageSmgActivity activity;

    ImageLoadCallback(ShowImageSmgActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCompleted(Exception e, Bitmap bitmap) {
        // Hidden before the null check, so a failed download does not leave it showing.
        activity.showSmoothDialog(false);
        if (bitmap != null) {
            activity.dragImageView.setImageBitmap(bitmap);
        }
    }
}
