/*
 * Handles the two buttons of the launch screen's shortcut dialog. Both buttons record
 * HAVE_SHORTCUT as true in a fresh wind_thunder PrefsHelper on the activity and then call
 * navigateNext. The submit button first adds a home-screen shortcut through DeviceInfo.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.DeviceInfo;
import com.mellelia.windthunder.util.PrefsHelper;

class LaunchDialogClickListener implements View.OnClickListener {
    final LaunchActivity launchActivity;

    LaunchDialogClickListener(LaunchActivity launchActivity) {
        this.launchActivity = launchActivity;
    }

    @Override
    public void onClick(View v) {
        // Clicks on views with any other id fall through the switch and do nothing.
        switch (v.getId()) {
            case R.id.btn_cancel:
                //不再提示
                ActionLogger.logClick("dialog btn_cancel", launchActivity.getPageName(), "点击不再提示");
                launchActivity.preferences = new PrefsHelper(launchActivity, "wind_thunder");
                launchActivity.preferences.putBoolean("HAVE_SHORTCUT", true);
                launchActivity.navigateNext();
                break;
            case R.id.btn_submit:
                //增加桌面快捷方式
                ActionLogger.logClick("dialog btn_submit", launchActivity.getPageName(), "点击立即添加");
                // If adding the shortcut throws, the preference write and navigateNext are both
                // skipped and the exception is only printed, so the dialog stays up.
                try {
                    DeviceInfo.addShortcut(launchActivity, R.drawable.logo, R.string.app_name);
                    launchActivity.preferences = new PrefsHelper(launchActivity, "wind_thunder");
                    launchActivity.preferences.putBoolean("HAVE_SHORTCUT", true);
                    launchActivity.navigateNext();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
        }
    }
}
