/*
 * Receiver tied to one CallWindManActivity. Each broadcast starts a non-final call status check,
 * so a push can update the screen between countdown polls.
 */
package com.mellelia.windthunder.activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class CallPushReceiver extends BroadcastReceiver {
	final CallWindManActivity activity;
	
	public CallPushReceiver(CallWindManActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		Log.i("push", "收到飞骑士接单推送");
		activity.callWindMan(false);
	}
}
