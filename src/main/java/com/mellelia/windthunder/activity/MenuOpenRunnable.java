/*
 * Runnable that opens the main screen's sliding menu; it calls showMenu, not toggle, so it only
 * ever shows it.
 */
package com.mellelia.windthunder.activity;

class MenuOpenRunnable implements Runnable {
    final ThunderMainActivity activity;
    MenuOpenRunnable(ThunderMainActivity activity) {
        this.activity = activity;
    }
    @Override
    public void run() {
        activity.getSlidingMenu().showMenu();
    }
}
