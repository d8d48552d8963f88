/*
 * Each start sets an inexact repeating alarm on elapsed time that first fires one hour from now,
 * then stops the service at once. START_NOT_STICKY keeps the system from restarting it after it is
 * killed.
 */
package com.mellelia.windthunder.service;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.os.SystemClock;

import com.mellelia.windthunder.receiver.UploadLogAlarmReceiver;
import com.mellelia.windthunder.util.AlarmScheduler;

/**
 * 主页启动：定时（每小时）广播 UploadLogAlarmReceiver 上传日志，然后结束自己
 */
public class RoundService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Request code 0 and an Intent for the receiver class, as AlarmScheduler.cancelAlarm expects.
        PendingIntent uploadLog = PendingIntent.getBroadcast(this, 0, new Intent(this, UploadLogAlarmReceiver.class), 0);
        // ELAPSED_REALTIME does not wake the device, so an alarm that falls due during sleep is
        // delivered at the next wake. Because the PendingIntent matches the earlier one, a
        // repeated start replaces the alarm instead of adding another.
        AlarmScheduler.getAlarmManager(this).setInexactRepeating(AlarmManager.ELAPSED_REALTIME,
                SystemClock.elapsedRealtime() + AlarmManager.INTERVAL_HOUR, AlarmManager.INTERVAL_HOUR, uploadLog);
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
