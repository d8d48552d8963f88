package com.mellelia.windthunder.activity;

import com.jeremyfeinstein.slidingmenu.lib.q;

// 事件监听器
class MenuOpenListener implements q {
    final HomeNewActivity activity;

    MenuOpenListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Sliding stays off while the menu is open. MenuCloseListener turns it back on.
        activity.leftMenu.setSlidingEnabled(false);
    }
}
