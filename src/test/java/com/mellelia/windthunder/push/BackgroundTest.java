/*
 * Robolectric tests for background work: the alarm that RoundService schedules and the service its
 * receiver starts; a low-balance delivery push that warns and repeats an arrears alarm a fixed
 * number of times; and the line the shutdown receiver writes to a traffic log. Alarms are
 * inspected through the shadow AlarmManager, and receivers are fired by calling onReceive directly
 * with the intent the alarm would send.
 */
package com.mellelia.windthunder.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.mellelia.windthunder.TestSupport;
import com.mellelia.windthunder.receiver.ArrearageAlarmReveiver;
import com.mellelia.windthunder.receiver.ShutDownReceiver;
import com.mellelia.windthunder.receiver.UploadLogAlarmReceiver;
import com.mellelia.windthunder.service.RoundService;
import com.mellelia.windthunder.service.UploadLogService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;

import java.io.File;
import java.nio.file.Files;

/** F7: the alarms the app sets and what firing them does; the shutdown traffic log. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundTest {

    /**
     * All alarm checks go through the shadow of the application's AlarmManager.
     */
    private static ShadowAlarmManager alarms() {
        return shadowOf((AlarmManager) TestSupport.app().getSystemService(Context.ALARM_SERVICE));
    }

    /** The broadcast the next scheduled alarm would send. */
    private static Intent nextAlarm() {
        // peekNextScheduledAlarm leaves the alarm scheduled; with no alarm it returns null and the
        // test fails here.
        return shadowOf(alarms().peekNextScheduledAlarm().operation).getSavedIntent();
    }

    @Test
    public void roundServiceSchedulesLogUpload() {
        // Starting the command once (flags 0, start id 1) must be enough for an upload alarm to be
        // set.
        Robolectric.buildService(RoundService.class).create().startCommand(0, 1);
        Intent alarm = nextAlarm();
        assertEquals(UploadLogAlarmReceiver.class.getName(), alarm.getComponent().getClassName());
        // The receiver is fired directly with the alarm's own intent, and it must start the upload
        // service.
        new UploadLogAlarmReceiver().onReceive(TestSupport.app(), alarm);
        assertEquals(UploadLogService.class.getName(),
                shadowOf(TestSupport.app()).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void lowBalanceDeliveryWarnsAndSoundsArrearsAlarmThreeTimes() {
        // A balance of 150 is below the 200 named in the spoken warning, and the stored count of 3
        // sets how many times the alarm sounds.
        TestSupport.app().getSharedPreferences("wind_thunder", 0).edit().putString("normal_balance", "150.0")
                .putInt("play_sound_arrearage_alarm_time", 3).commit();
        TestSupport.push("{'type':'finish_to_user','content':{'deliver_name':'张三','to_address':'中关村大街1号'}}");
        assertTrue(TestSupport.spoke("张三为您送达一单，您的账户余额已不足200元，请及时充值"));
        Intent alarm = nextAlarm();
        assertEquals(ArrearageAlarmReveiver.class.getName(), alarm.getComponent().getClassName());
        // Three firings use up the count of 3 set above.
        for (int i = 0; i < 3; i++) {
            new ArrearageAlarmReveiver().onReceive(TestSupport.app(), alarm);
        }
        // The sound Uri points to a raw resource inside the app's own package.
        assertEquals("android.resource://com.mellelia.windthunder/2131034114", TestSupport.notifications().get(0).sound.toString());
        assertNotNull(TestSupport.notifications().get(0).getSmallIcon());
        // A fourth firing, past the count, must leave no alarm scheduled.
        new ArrearageAlarmReveiver().onReceive(TestSupport.app(), alarm);
        assertTrue(alarms().getScheduledAlarms().isEmpty());
    }

    @Test
    public void shutdownAppendsTrafficLine() throws Exception {
        new ShutDownReceiver().onReceive(TestSupport.app(), new Intent(Intent.ACTION_SHUTDOWN));
        File log = new File(Environment.getExternalStorageDirectory(), "windthunderNetData.log");
        // The first line must end in a comma followed by digits, after at least one other
        // character.
        assertTrue(Files.readAllLines(log.toPath()).get(0).matches(".+,\\d+"));
    }
}
