/*
 * Timer task behind the forced repeat in showNotification. Each run reposts the same notification
 * under the same id, so it alerts again without stacking. After the fifth run it cancels the
 * receiver's static timer and sets it to null, so a later forced notification starts with a new
 * timer.
 */
package com.mellelia.windthunder.receiver;

import android.app.Notification;
import android.app.NotificationManager;

import java.util.TimerTask;

class RepeatNotifyTask extends TimerTask {
    private int count = 0;
    final BaiduPushMessageReceiver receiver;
    final NotificationManager manager;
    final int id;
    final Notification notification;
    RepeatNotifyTask(BaiduPushMessageReceiver receiver, NotificationManager mNotifyMgr, int notifyId, Notification notification) {
        this.receiver = receiver;
        this.manager = mNotifyMgr;
        this.id = notifyId;
        this.notification = notification;
    }
    @Override
    public void run() {
        this.manager.notify(id, notification);
        count++;
        // count > 4 first holds after the fifth notify.
        if(count > 4 && receiver.timer != null) {
            receiver.timer.cancel();
            receiver.timer = null;
        }
    }
}
