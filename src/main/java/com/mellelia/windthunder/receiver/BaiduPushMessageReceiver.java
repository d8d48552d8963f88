/*
 * Handles Baidu Frontia push callbacks. On bind it uploads the push token with app type "deliver".
 * Each pass-through message is parsed as JSON and dispatched by its "type" field to broadcasts,
 * activity launches, spoken text, notifications or preference writes. showNotification can repeat
 * a notification through the static timer and RepeatNotifyTask. A low balance in a finish_to_user
 * message resets the arrearage counter and schedules ArrearageAlarmReveiver. The "wind_thunder"
 * preferences hold the balance, that counter, the blog count and the latest forced notice.
 */
package com.mellelia.windthunder.receiver;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;
import com.mellelia.windthunder.R;
import com.mellelia.windthunder.activity.BlogDetailActivity;
import com.mellelia.windthunder.activity.ModifyTipPushActivity;
import com.mellelia.windthunder.activity.NotifyCommonActivity;
import com.mellelia.windthunder.activity.PushActivity;
import com.mellelia.windthunder.activity.ThunderMainActivity;
import com.mellelia.windthunder.api.ApiClient;
import com.mellelia.windthunder.model.PushToken;
import com.mellelia.windthunder.util.ActionLogger;
import com.mellelia.windthunder.util.AlarmScheduler;
import com.mellelia.windthunder.util.ConfigUtils;
import com.mellelia.windthunder.util.PrefsHelper;
import com.mellelia.windthunder.util.SoundUtil;

import java.util.List;
import java.util.Random;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

public class BaiduPushMessageReceiver extends FrontiaPushMessageReceiver {
    public static final String TAG = BaiduPushMessageReceiver.class.getSimpleName();
    /**
     * Shared by every receiver instance. showNotification replaces it, and RepeatNotifyTask
     * cancels it and sets it to null after five posts.
     */
    public static Timer timer = null;

    private Context context;
    /**
     * Assigned in onBind and again in the finish_to_user branch just before use, so that branch
     * does not depend on an earlier bind.
     */
    private PrefsHelper prefs;
    /**
     * Hands the token to ApiClient.uploadPushToken with a PushTokenCallback that only logs the
     * outcome, then records a network entry through ActionLogger.
     */
    private void uploadToken(Context context, final PushToken token) {
        PushTokenCallback callback = new PushTokenCallback(this);
        ApiClient.getInstance(context).uploadPushToken(token, callback);
        ActionLogger.logNetwork("", BaiduPushMessageReceiver.class, "上传百度token");
    }

    // type accept=声音提示接单  finish_to_user_arrearage=余额不足请充值  finish_to_user=声音提示送达
    private void showSoundNotification(Context context, String type) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.notification_icon);
        if(type.equals("accept")) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_accept));
        }else if(type.equals("finish_to_user_arrearage")) {
            builder.setSound(Uri.parse("android.resource://" + context.getPackageName() + "/" + R.raw.sound_finish_arrearage));
        }else if(type.equals("finish_to_user")) {
            builder.setSound(Uri.parse("android.resource://"+context.getPackageName()+"/"+R.raw.sound_finish));
        }else if(type.equals("force_notice")) {
            builder.setSound(Uri.parse("android.resource://"+context.getPackageName()+"/"+R.raw.sound_force_notice));
        }
        // A type that matches no case leaves the builder without a sound, and the notification
        // never has a title or text. The fixed id Integer.MAX_VALUE is shared with
        // ArrearageAlarmReveiver, so each post replaces the previous one.
        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        mNotifyMgr.notify(Integer.MAX_VALUE, builder.getNotification());
    }

    /**
     * Posts a titled notification whose tap opens the given intent. It also raises the
     * notification stream to its maximum volume, and that device setting stays after the
     * notification is gone.
     */
    private void showVibrateNotification(Context context, String title, String msg, Intent intent) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.logo);
        builder.setContentTitle(title);
        builder.setContentText(msg);
        builder.setDefaults(Notification.DEFAULT_SOUND);
        AudioManager audio = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, audio.getStreamMaxVolume(AudioManager.STREAM_NOTIFICATION), AudioManager.FLAG_PLAY_SOUND);

        // Even entries are pauses and odd entries are vibrations, so these 11 values give five 500
        // ms pulses over 5.5 s.
        long[] vib = new long[]{500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500};
        builder.setVibrate(vib);
        builder.setOnlyAlertOnce(false);
        builder.setOngoing(false);
        builder.setAutoCancel(true);

        // Request code 0 with FLAG_UPDATE_CURRENT makes matching intents share one PendingIntent.
        // The newest intent's extras therefore replace those of earlier notifications that are
        // still showing.
        PendingIntent contentIntent = PendingIntent.getActivity(context,
                0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        builder.setContentIntent(contentIntent);

        NotificationManager mNotifyMgr =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // A random id keeps each notification separate instead of replacing the previous one.
        mNotifyMgr.notify(new Random().nextInt(), builder.getNotification());

    }

    /**
     * Posts a notification that opens BlogDetailActivity for the post. It also starts
     * NotifyCommonActivity straight away, with that same detail intent attached as an extra.
     */
    private void showBlogNotification(Context context, String id, String title, String link) {
        Intent foreIntent = new Intent(context, BlogDetailActivity.class);
        foreIntent.putExtra("com.mellelia.windthunder.EXTRA_ID", id);
        foreIntent.putExtra("com.mellelia.windthunder.EXTRA_TITLE", "动态播报详情");
        foreIntent.putExtra("com.mellelia.windthunder.EXTRA_URL", link);
        foreIntent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The request code follows the post, so a later post does not overwrite this one's extras.
        PendingIntent activity = PendingIntent.getActivity(context, id.hashCode(), foreIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        String msg = title;
        showNotification(context, "有新的动态播报啦", msg, null, activity, false);

        Intent backIntent = new Intent(context, NotifyCommonActivity.class);
        backIntent.putExtra("com.mellelia.windthunder.EXTRA_TITLE", "你有一条新的动态播报啦！");
        backIntent.putExtra("com.mellelia.windthunder.EXTRA_MSG", msg);
        backIntent.putExtra("com.mellelia.windthunder.EXTRA_INTENT", foreIntent);
        // NEW_TASK is required because the receiver's context is not an activity.
        backIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(backIntent);

    }

    /**
     * An empty or null sound_uri falls back to setDefaults(Notification.DEFAULT_SOUND). With force_repeat the notification is posted
     * again every 30 s through the static timer.
     */
    private void showNotification(Context context, String title, String text, String sound_uri, PendingIntent intent, boolean force_repeat) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context);
        builder.setSmallIcon(R.drawable.notification_icon);
        builder.setContentTitle(title);
        builder.setContentText(text);
        if(TextUtils.isEmpty(sound_uri)) {
            builder.setDefaults(Notification.DEFAULT_SOUND);//加系统提示音
        }else {
            Uri defaultSound = Uri.parse(sound_uri);
            builder.setSound(defaultSound);//加自定义声音
        }
        // Same five-pulse pattern as in showVibrateNotification.
        long[] vib = new long[]{500, 500, 500, 500, 500, 500, 500, 500, 500, 500, 500};
        builder.setVibrate(vib);
        builder.setOnlyAlertOnce(false);
        builder.setOngoing(false);
        builder.setAutoCancel(true);

        if(intent != null) {
            builder.setContentIntent(intent);
        }

        NotificationManager mNotifyMgr = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // With force_repeat the same id is posted on every repeat, so each post updates one
        // notification instead of adding new ones.
        int notifyId = new Random().nextInt();
        Notification notification = builder.getNotification();
        if(force_repeat) {
            RepeatNotifyTask task = new RepeatNotifyTask(this, mNotifyMgr, notifyId, notification);
            // Cancelling the earlier timer drops its pending repeats, so only the latest forced
            // notification keeps repeating.
            if(timer != null) {
                timer.cancel();
            }
            timer = new Timer();
            // Delay 0 posts at once. RepeatNotifyTask stops after its fifth run, so the posts land
            // at 0, 30, 60, 90 and 120 s.
            timer.schedule(task, 0, 30*1000);
        }else {
            mNotifyMgr.notify(notifyId, notification);
        }
    }

    /**
     * Dispatches on the "type" field, and an unknown type does nothing. Any exception, such as a
     * missing key or an unparsable balance, is caught and printed. That ends the branch partway,
     * and steps already taken, such as a broadcast, are not undone.
     */
    private void handlePushMessage(Context context, JSONObject content){
        try {
            String type = content.getString("type");

            // All four fields must be present. They go to ModifyTipPushActivity as string extras
            // under their own names.
            if(type.equals("audit_modify_tip")){
                String id = content.getString("id");
                String address = content.getString("address");
                String distance = content.getString("distance");
                String tip = content.getString("tip");

                Intent intent = new Intent(context, ModifyTipPushActivity.class);
                intent.putExtra("type", type);
                intent.putExtra("id", id);
                intent.putExtra("address", address);
                intent.putExtra("distance", distance);
                intent.putExtra("tip", tip);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            // 抢单成功推送
            }else if(type.equals("adopted_to_user")){
                // The ACCEPT broadcast goes out before "content" is read, so it is sent even when
                // content is missing and the branch then throws.
                Intent wakeupIntent=new Intent();
                wakeupIntent.setAction("com.mellelia.windthunder.ACCEPT");
                context.sendBroadcast(wakeupIntent);
                JSONObject push_content = content.getJSONObject("content");
                // isNull is true both for a missing key and for JSON null, so the speech is
                // skipped in either case.
                if(!push_content.isNull("deliver_info")){
                    String deliver_name = push_content.getJSONObject("deliver_info").getString("name");
                    SoundUtil sound = SoundUtil.getInstance(context);
                    sound.speak("风先生" + deliver_name + "已接单，正在火速赶来");
                }
            // 送单成功推送
            }else if(type.equals("finish_to_user")){
                Log.i("push","接收到接单推送消息");
                // As in adopted_to_user, the REQUESTALLDATA broadcast is sent before any field is
                // read.
                Intent wakeupIntent=new Intent();
                wakeupIntent.setAction("com.mellelia.windthunder.REQUESTALLDATA");
                context.sendBroadcast(wakeupIntent);
                JSONObject content_push = content.getJSONObject("content");
                String deliver_name = content_push.getString("deliver_name");
                String address = content_push.getString("to_address");
                prefs = new PrefsHelper(context, "wind_thunder");
                // The balance is a stored string that defaults to "0", which parses below 200 and
                // takes the low-balance branch. For example, "150.5" speaks the recharge message
                // and starts the alarm, while "200" speaks the address. A non-numeric value throws
                // after the broadcast and before any speech.
                Float normal_balance = Float.parseFloat(prefs.getString("normal_balance", "0"));

                if(normal_balance >= 200){
                    SoundUtil sound = SoundUtil.getInstance(context);
                    sound.speak(deliver_name + "为您送达一单，送单地址：" + address);
                }else{
                    SoundUtil sound = SoundUtil.getInstance(context);
                    sound.speak(deliver_name + "为您送达一单，您的账户余额已不足200元，请及时充值");
                    // Resetting the counter before scheduling lets ArrearageAlarmReveiver play its
                    // three sounds again for this new low balance.
                    prefs.putInt("play_sound_arrearage_alarm_time", 0);
                    AlarmScheduler.setAlarm(context, ArrearageAlarmReveiver.class, AlarmManager.INTERVAL_HALF_HOUR);
                }
            // 软件终端提醒更新
            }else if(type.equals("update_app")){
                Log.i("push","接收到更新应用推送消息");
                JSONObject content_push = content.getJSONObject("content");
                // Only forwards release_note in an UPDATEAPP broadcast. Whatever happens next is
                // up to that broadcast's receivers.
                String release_note = content_push.getString("release_note");
                Intent wakeupIntent=new Intent();
                wakeupIntent.setAction("com.mellelia.windthunder.UPDATEAPP");
                wakeupIntent.putExtra("release_note", release_note);
                context.sendBroadcast(wakeupIntent);

            // 接受预约超时
            }else if(type.equals("wait_adopt_group")){
                Log.i("push","接受预约超时推送消息");
                JSONObject content_push = content.getJSONObject("content");
                String subscribe_time = content_push.getString("subscribe_time");
                Log.i("push",subscribe_time);
                String total_count = content_push.getString("total_count");
                Log.i("push",total_count);
                String adopted_count = content_push.getString("adopted_count");
                Log.i("push",adopted_count);
                // The three values are logged and then passed as strings to PushActivity, tagged
                // type_wait_adopt_group.
                Intent it = new Intent(context, PushActivity.class);
                it.putExtra("type", "type_wait_adopt_group");
                it.putExtra("subscribe_time", subscribe_time);
                it.putExtra("total_count", total_count);
                it.putExtra("adopted_count", adopted_count);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);

            }else if(type.equals("error_to_user")){
                Boolean answer = content.getBoolean("answer");
                // PushActivity opens only for a false answer; a true answer does nothing.
                if (!answer) {
                    Intent it = new Intent(context, PushActivity.class);
                    it.putExtra("type", "type_error_to_user");
                    it.putExtra("answer", answer);
                    it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(it);
                }
            }else if(type.equals("order_breach")){
                // All of these fields must be present, or the JSONException stops the branch
                // before any notification. The notification itself uses fixed text and the
                // show_announce intent.
                String send_person_id = content.getString("id");
                String status = content.getString("status");
                JSONObject push_content = content.getJSONObject("content");
                String title = push_content.getString("title");
                String text = push_content.getString("text");

                //在主页显示公告信息
                Intent intent = new Intent(context, ThunderMainActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("show_announce", true);
                showVibrateNotification(context, "无效订单已处理", "您标记的无效订单已处理，立即查看。", intent);
            }
        else if(type.equals("blog")) {
                JSONObject push_content = content.getJSONObject("content");
                String id = push_content.getString("id");
                String title = push_content.getString("title");
                String link = push_content.getString("link");

                PrefsHelper prefs = new PrefsHelper(context,"wind_thunder");
                // The counter is raised before the notification, so it counts every post whose
                // fields parsed.
                int blog_count = prefs.getInt("blog_count", 0);
                blog_count++;
                prefs.putInt("blog_count", blog_count);

                showBlogNotification(context, id, title, link);
            }else if(type.equals("force_deliver_notice")){
                Log.i("push", "收到强制消息推送");
                JSONObject push_content = content.getJSONObject("content");
                String title = push_content.getString("title");
                String body = push_content.getString("body");
                String create_time = push_content.getString("create_time");
                String push_type = push_content.getString("type");
                String noticeId = push_content.getString("id");

                PrefsHelper prefs = new PrefsHelper(context,"wind_thunder");
                // The notice is stored under generic keys, so each new forced notice overwrites
                // the previous one, and has_read is reset to false.
                prefs.putString("title", title);
                prefs.putString("body", body);
                prefs.putString("create_time", create_time);
                prefs.putString("type", push_type);
                prefs.putString("id", noticeId);
                prefs.putBoolean("has_read",false);

                // The FORCE_NOTICE broadcast carries the same five values as extras. The sound
                // then plays through the force_notice case of showSoundNotification.
                Intent force_intent = new Intent();
                force_intent.setAction("com.mellelia.windthunder.FORCE_NOTICE");
                force_intent.putExtra("com.mellelia.windthunder.EXTRA_TITLE", title);
                force_intent.putExtra("com.mellelia.windthunder.EXTRA_BODY", body);
                force_intent.putExtra("com.mellelia.windthunder.EXTRA_CREATE_TIME", create_time);
                force_intent.putExtra("com.mellelia.windthunder.EXTRA_TYPE", push_type);
                force_intent.putExtra("com.mellelia.windthunder.EXTRA_ID", noticeId);
                context.sendBroadcast(force_intent);
                showSoundNotification(context, "force_notice");
            }
        }catch (JSONException e) {
            e.printStackTrace();
        }catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Logs the bind result, then uploads userId as the token whatever the errorCode is. Only
     * errorCode 0 marks the device as bound in ConfigUtils.
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        String responseString = "onBind errorCode=" + errorCode + " appid="
                + appid + " userId=" + userId + " channelId=" + channelId
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
        this.context = context;
        PushToken token = new PushToken();
        token.setApp_type("deliver");
        token.setToken(userId);
        uploadToken(context, token);
        if (errorCode == 0) {
            ConfigUtils.saveBindFlag(context, true);
        }
        prefs = new PrefsHelper(context, "wind_thunder");
    }

    /**
     * Logs the result only.
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags,
                          String requestId) {
        String responseString = "onDelTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    /**
     * Logs the tags only.
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
        String responseString = "onListTags errorCode=" + errorCode + " tags="
                + tags;
        Log.d(TAG, responseString);
    }

    /**
     * A null or empty message is skipped. A body that is not a JSON object is printed and dropped.
     * handlePushMessage catches its own failures, so the mykey check still runs after any
     * dispatch.
     */
    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        String messageString = "透传消息 message=\"" + message
                + "\" customContentString=" + customContentString;
        Log.d(TAG, messageString);
        if (!TextUtils.isEmpty(message)) {
            try{JSONObject msg = new JSONObject(message);
                handlePushMessage(context, msg);
                if (!msg.isNull("mykey")) {
                    msg.getString("mykey");
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Apart from logging, this only parses customContentString; malformed JSON is printed and
     * nothing else happens.
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {
        String notifyString = "通知点击 title=\"" + title + "\" description=\""
                + description + "\" customContent=" + customContentString;
        Log.d(TAG, notifyString);
        if (!TextUtils.isEmpty(customContentString)) {
            try{JSONObject customJson = new JSONObject(customContentString);
                if (customJson.isNull("mykey")) {
                    customJson.getString("mykey");
                }
            }catch (JSONException e){
                e.printStackTrace();
            }
        }
    }

    /**
     * Logs the result only.
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags,
                          String requestId) {
        String responseString = "onSetTags errorCode=" + errorCode
                + " sucessTags=" + sucessTags + " failTags=" + failTags
                + " requestId=" + requestId;
        Log.d(TAG, responseString);
    }

    /**
     * Clears the bound flag only when errorCode is 0, so a failed unbind leaves the flag set.
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {
        String responseString = "onUnbind errorCode=" + errorCode
                + " requestId = " + requestId;
        Log.d(TAG, responseString);
        if (errorCode == 0) {
            ConfigUtils.saveBindFlag(context, false);
        }
    }
}
