/*
 * Reacts to DownloadManager completion broadcasts for the launch screen's update download. Only
 * the download whose id matches the one saved under current_download_id in the wind_thunder
 * preferences is handled. If the expected APK exists in the public Downloads folder, the saved id
 * is reset to 0 and an install view intent is started. Otherwise the launch activity's update
 * dialog swaps its updating area back to the content area so the download can be started again.
 */
package com.mellelia.windthunder.activity;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.PrefsHelper;

import java.io.File;

class DownloadCompleteReceiver extends BroadcastReceiver {
    final LaunchActivity launchActivity;

    DownloadCompleteReceiver(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        // get the refid from the download manager
        String action = intent.getAction();
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {
            // A broadcast without the extra yields -1, which differs from the default 0, so a
            // missing extra does not match an empty saved slot.
            long referenceId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            PrefsHelper preferences = new PrefsHelper(context, "wind_thunder");
            long savedDownloadId = preferences.getLong("current_download_id", 0);
            if (referenceId == savedDownloadId) {
                //检查是否存在下载过的apk
                File file = new File(Environment.getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/WindThunder.apk");
                if (file.exists()) {
                    // Clearing the saved id first means a repeated broadcast for the same download
                    // no longer matches, so it cannot start a second install.
                    preferences.putLong("current_download_id", 0);
                    //安装apk文件
                    Intent installIntent = new Intent(Intent.ACTION_VIEW);
                    installIntent.setDataAndType(Uri.fromFile(new File(Environment
                            .getExternalStorageDirectory() + "/" + Environment.DIRECTORY_DOWNLOADS + "/WindThunder.apk")), "application/vnd.android.package-archive");
                    launchActivity.startActivity(installIntent);
                    ActionLogger.logJump("", launchActivity.getPageName(), "跳转到下载管理器");
                } else {
                    //显示fail-继续下载内容
                    Window window = launchActivity.updateDialog.getWindow();
                    LinearLayout layoutContent = (LinearLayout) window.findViewById(R.id.ll_content);
                    LinearLayout layoutUpdating = (LinearLayout) window.findViewById(R.id.ll_updating);
                    layoutContent.setVisibility(View.VISIBLE);
                    layoutUpdating.setVisibility(View.GONE);
                }
            }
        }
    }

}
