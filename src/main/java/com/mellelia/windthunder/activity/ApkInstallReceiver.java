/*
 * Broadcast receiver that, whenever it fires, asks the system to open a fixed APK file with the
 * package installer and then logs the jump from the hosting activity.
 */
package com.mellelia.windthunder.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;

import com.mellelia.windthunder.util.ActionLogger;

import java.io.File;

class ApkInstallReceiver extends BroadcastReceiver {
    final SlidingMenuActivity activity;
    ApkInstallReceiver(SlidingMenuActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onReceive(Context context, Intent intent) {
        Intent installIntent = new Intent(Intent.ACTION_VIEW);
        // The path starts at the external storage root, giving roughly
        // <root>/Download/WindThunder.apk; the broadcast's own intent is never read.
        installIntent.setDataAndType(Uri.fromFile(new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/WindThunder.apk")), "application/vnd.android.package-archive");
        activity.startActivity(installIntent);
        ActionLogger.logJump("", activity.getClass().getSimpleName(), "跳转到安装界面");
    }
}
