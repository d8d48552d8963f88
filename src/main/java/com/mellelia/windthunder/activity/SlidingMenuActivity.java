/*
 * Base activity that builds the left sliding menu. It sets the menu frame as the behind view,
 * styles the menu, and places a LeftSlidingMenuFragment in that frame. A static isDestroyed flag
 * is set on destroy and cleared on resume.
 */
package com.mellelia.windthunder.activity;

import android.os.Bundle;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.fragment.LeftSlidingMenuFragment;
import com.mellelia.windthunder.util.PrefsHelper;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;

public class SlidingMenuActivity extends SlidingFragmentActivity {
    /**
     * Static, so it is shared by every instance: one activity's onDestroy sets it for all, and the
     * next onResume of any instance clears it.
     */
    public static boolean isDestroyed = false;
    public LeftSlidingMenuFragment menuFragment;


    private PrefsHelper windThunderPrefs;
    private PrefsHelper announcePrefs;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setBehindContentView(R.layout.menu_frame);
        SlidingMenu sm = getSlidingMenu();
        sm.setShadowWidthRes(R.dimen.padding_medium);
        sm.setBehindOffsetRes(R.dimen.dp_slidingmenu_offset);
        // 0.35 sets how strongly the behind view fades as the menu slides; full-screen touch mode
        // lets a swipe anywhere on the content open it.
        sm.setFadeDegree(0.35f);
        sm.setTouchModeAbove(SlidingMenu.TOUCHMODE_FULLSCREEN);
        menuFragment = new LeftSlidingMenuFragment();
        setBehindContentView(R.layout.menu_frame);
        getSupportFragmentManager().beginTransaction().replace(R.id.menu_frame, menuFragment).commit();

        windThunderPrefs = new PrefsHelper(this, "wind_thunder");
        announcePrefs = new PrefsHelper(this, "annouce_shared");
    }

    // 在Activity销毁的时候，表示未被显示
    @Override
    protected void onDestroy() {
        isDestroyed = true;
        super.onDestroy();
    }

    // 在Activity显示的时候，赋值false
    @Override
    protected void onResume() {
        super.onResume();
        isDestroyed = false;
    }
}
