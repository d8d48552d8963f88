/*
 * Logs the tap on the left-menu button, then toggles the main screen's sliding menu, so the same
 * button both opens and closes it.
 */
package com.mellelia.windthunder.activity;

import android.view.View;

import com.mellelia.windthunder.util.ActionLogger;

class MenuClickListener implements View.OnClickListener {
    final ThunderMainActivity activity;
    MenuClickListener(ThunderMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        ActionLogger.logClick("img_left_menu", activity.getPageTag(), "点击左侧菜单");
        activity.slidingMenu.toggle();
    }
}
