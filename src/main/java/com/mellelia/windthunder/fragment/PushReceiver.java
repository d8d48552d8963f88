/*
 * When a pushed notice is broadcast to the home screen, shows its title and body in the
 * HomeFragment's notice area. It then asks the fragment to reload its unread count. It writes
 * directly to the fragment's package-visible view fields.
 */
package com.mellelia.windthunder.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

public class PushReceiver extends BroadcastReceiver {

    final HomeFragment home;

    public PushReceiver(HomeFragment fragment) {
        home = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("push", "首页收到强制消息推送");
        String title = intent.getStringExtra("com.mellelia.windthunder.EXTRA_TITLE");
        String notice = intent.getStringExtra("com.mellelia.windthunder.EXTRA_BODY");
        home.noticeLayout.setVisibility(View.VISIBLE);
        // The title is shown with a trailing colon, so "Notice" becomes "Notice:".
        home.announceTitle.setText(title + ":");
        home.announceBody.setText(notice);
        // Reloading the count after showing the notice lets the badge include the new push.
        home.loadUnreadCount();
    }
}
