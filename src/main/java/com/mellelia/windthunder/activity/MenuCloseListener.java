package com.mellelia.windthunder.activity;

import com.jeremyfeinstein.slidingmenu.lib.o;

// 事件监听器
class MenuCloseListener implements o {
    final HomeNewActivity activity;

    MenuCloseListener(HomeNewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {
        // Turns sliding back on after MenuOpenListener switched it off.
        activity.leftMenu.setSlidingEnabled(true);
    }
}
