/*
 * Schedules and cancels a repeating RTC_WAKEUP alarm that broadcasts an explicit Intent to a
 * target class. Both methods build the PendingIntent the same way (request code 0, same class,
 * flags 0), so cancelAlarm only matches an alarm set for that class.
 */
package com.mellelia.windthunder.util;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AlarmScheduler {

	public static AlarmManager getAlarmManager(Context context){
		return (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
	}

	public static void setAlarm(Context context,Class targetClass,long interval){
		// The first trigger is the current time, so it fires at once and then every interval
		// milliseconds.
		getAlarmManager(context).setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis(), interval,
				PendingIntent.getBroadcast(context, 0, new Intent(context, targetClass), 0));
	}

	public static void cancelAlarm(Context context,Class targetClass){
		AlarmManager alarmManager = getAlarmManager(context);
		alarmManager.cancel(PendingIntent.getBroadcast(context, 0,
				new Intent(context, targetClass), 0));
	}
}
