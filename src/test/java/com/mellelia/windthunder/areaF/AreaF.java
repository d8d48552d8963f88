package com.mellelia.windthunder.areaF;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.mellelia.windthunder.receiver.BaiduPushMessageReceiver;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

/** Shared steps of the areaF tests: a push as the Baidu stand-in hands it on, what it left behind. */
final class AreaF {
    private AreaF() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** A pass-through message (action MESSAGE, extra message_string) reaching the app's push receiver. */
    static void push(String json) {
        new BaiduPushMessageReceiver().onReceive(app(), new Intent("com.baidu.android.pushservice.action.MESSAGE")
                .putExtra("message_string", json.replace('\'', '"')));
    }

    static List<Notification> notifications() {
        return shadowOf((NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
    }

    /** True when the speech stand-in spoke this text. */
    static boolean spoke(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("SpeechSynthesizer")) {
            if (item.msg.contains("\"" + text + "\"")) return true;
        }
        return false;
    }

    static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }
}
