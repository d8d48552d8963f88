/*
 * Replays the low-balance alarm sound each time this receiver fires, and keeps a play counter in
 * the "wind_thunder" preferences. When a delivery leaves the balance under 200,
 * BaiduPushMessageReceiver resets that counter to 0 and schedules this receiver through
 * AlarmScheduler. The sound plays while the counter is below 3, and the alarm is cancelled on the
 * first firing after that.
 */
package com.mellelia.windthunder.receiver;

import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.mellelia.windthunder.R;
import com.mellelia.windthunder.util.AlarmScheduler;
import com.mellelia.windthunder.util.PrefsHelper;

public class ArrearageAlarmReveiver extends BroadcastReceiver {

    /**
     * Posts a sound-only notification under the fixed id Integer.MAX_VALUE.
     * BaiduPushMessageReceiver.showSoundNotification uses the same id, so a newer post replaces an
     * older one instead of stacking.
     */
    private void notifyArrearage(Context context) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_arrearage_alarm));
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(Integer.MAX_VALUE, builder.getNotification());
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        PrefsHelper prefs = new PrefsHelper(context, "wind_thunder");
        int playTime = prefs.getInt("play_sound_arrearage_alarm_time", 0);
        // With counter values 0, 1 and 2 the sound plays and 1, 2 and 3 are stored. The fourth
        // firing reads 3 and cancels, so each reset gives at most three plays.
        if (playTime < 3) {
            notifyArrearage(context);
            playTime++;
            prefs.putInt("play_sound_arrearage_alarm_time", playTime);
        } else {
            AlarmScheduler.cancelAlarm(context, ArrearageAlarmReveiver.class);
        }
    }
}
