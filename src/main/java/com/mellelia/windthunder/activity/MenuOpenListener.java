/*
 * Turns off swiping on leftMenu while it is open; MenuCloseListener turns it back on once the menu
 * closes.
 */
package com.mellelia.windthunder.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

// 事件监听器
class MenuOpenListener implements SlidingMenu.OnOpenedListener {
    final HomeNewActivity activity;

    MenuOpenListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onOpened() {
        activity.leftMenu.setSlidingEnabled(false);
    }
}
