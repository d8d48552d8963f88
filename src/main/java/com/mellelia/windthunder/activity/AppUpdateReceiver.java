/*
 * Broadcast receiver tied to one ThunderMainActivity. Each broadcast it gets is logged and then
 * passed to that activity to show its update dialog.
 */
package com.mellelia.windthunder.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class AppUpdateReceiver extends BroadcastReceiver {
	final ThunderMainActivity activity;
	
	public AppUpdateReceiver(ThunderMainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("push", "收到更新app推送消息");
		// The release note is the intent's release_note extra, which is null when the sender left
		// it out.
		activity.showUpdateDialog(intent.getStringExtra("release_note"));
	}
}
