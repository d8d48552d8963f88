/*
 * Handler that turns download progress messages into the launch activity's progress bar value. Per
 * the log labels, arg1 carries the downloaded amount and arg2 the total.
 */
package com.mellelia.windthunder.activity;

import android.os.Handler;
import android.os.Message;
import android.util.Log;

class DownloadProgressHandler extends Handler {
    final LaunchActivity launchActivity;

    DownloadProgressHandler(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public void handleMessage(Message msg) {
        if (!Thread.currentThread().isInterrupted()) {
            if (launchActivity.progressBar != null ) {
                // The ratio is truncated to a whole percent; for example, 512 of 2048 gives 25.
                double percent = (int) (((double) msg.arg1 / msg.arg2) * 100);
                Log.i("callback", msg.arg1 + "已下载");
                Log.i("callback", msg.arg2 + "总共");
                Log.i("callback", percent + "百分比");
                launchActivity.progressBar.setProgress((int) percent);
            }
        }
    }
}
