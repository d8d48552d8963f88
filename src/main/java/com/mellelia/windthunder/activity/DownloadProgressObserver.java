/*
 * Content observer whose onChange runs through LaunchActivity's progressHandler and calls
 * updateDownloadProgress for every change reported on the URI it is registered for.
 */
package com.mellelia.windthunder.activity;

import android.database.ContentObserver;

class DownloadProgressObserver extends ContentObserver {
    final LaunchActivity launchActivity;

    DownloadProgressObserver(LaunchActivity launchActivity) {
        super(launchActivity.progressHandler);
        this.launchActivity = launchActivity;
    }

    @Override
    public void onChange(boolean selfChange) {
        super.onChange(selfChange);
        launchActivity.updateDownloadProgress();
    }

}
