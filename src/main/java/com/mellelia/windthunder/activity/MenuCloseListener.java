/*
 * When HomeNewActivity's leftMenu closes, swiping is turned back on so a swipe can open it again,
 * undoing MenuOpenListener.
 */
package com.mellelia.windthunder.activity;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

// 事件监听器
class MenuCloseListener implements SlidingMenu.OnClosedListener {
    final HomeNewActivity activity;

    MenuCloseListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClosed() {
        activity.leftMenu.setSlidingEnabled(true);
    }
}
