/*
 * Toggles the sliding menu only while the menu fragment's view exists and is shown, since a toggle
 * on a hidden menu would open it.
 */
package com.mellelia.windthunder.activity;

// 切换页面后收起左侧菜单
class TabSwitchRunnable implements Runnable {
    final ThunderMainActivity activity;
    TabSwitchRunnable(ThunderMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        if (activity.menuFragment.getView() != null && activity.menuFragment.getView().isShown()) {
            activity.slidingMenu.toggle();
        }
    }
}
