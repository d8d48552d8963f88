/*
 * Broadcast receiver tied to the home screen. On an update push it reads the release_note extra
 * and passes it to showUpdateDialog; a missing extra arrives as null.
 */
package com.mellelia.windthunder.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class UpdateNoteReceiver extends BroadcastReceiver {
    final HomeNewActivity homeActivity;

    public UpdateNoteReceiver(HomeNewActivity homeActivity) {
        this.homeActivity = homeActivity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        Log.i("push", "收到更新app推送消息");
        String note = intent.getStringExtra("release_note");
        homeActivity.showUpdateDialog(note);
    }
}
