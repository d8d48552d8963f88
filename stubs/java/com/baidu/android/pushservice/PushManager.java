// Stand-in for Baidu push's PushManager: startWork binds at once, handing the app's push receivers an onBind.
// The bind goes, on the main looper, to the receivers the manifest declares for the MESSAGE action (through their
// onReceive, as the service does). It posts no notifications itself, so a notification look handed to it is dropped.
// The ids are fixed per app: system properties "baidu.push.user_id" / "baidu.push.channel_id", else made from the
// package name and api key. An empty api key fails the bind (error_code 1), as the service would refuse it.
package com.baidu.android.pushservice;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Handler;
import android.os.Looper;

import com.baidu.frontia.api.FrontiaPushMessageReceiver;

public class PushManager {
    private static int requests;

    /**
     * loginType is never read, so apiKey is always taken as an api key; in Baidu push, loginType
     * picks whether that argument is an api key or an access token.
     */
    public static void startWork(final Context context, int loginType, String apiKey) {
        String seed = context.getPackageName() + apiKey;
        String userId = System.getProperty("baidu.push.user_id", String.valueOf(seed.hashCode() & 0x7fffffff));
        String channelId = System.getProperty("baidu.push.channel_id", String.valueOf(userId.hashCode() & 0x7fffffff));
        final Intent bind = new Intent(FrontiaPushMessageReceiver.ACTION_RECEIVE)
                .setPackage(context.getPackageName())
                .putExtra("method", "method_bind")
                .putExtra("error_code", apiKey == null || apiKey.isEmpty() ? 1 : 0)
                .putExtra("app_id", apiKey)
                .putExtra("user_id", userId)
                .putExtra("channel_id", channelId)
                .putExtra("request_id", String.valueOf(++requests));
        Intent query = new Intent(FrontiaPushMessageReceiver.ACTION_MESSAGE).setPackage(context.getPackageName());
        for (final ResolveInfo info : context.getPackageManager().queryBroadcastReceivers(query, 0)) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    try {
                        BroadcastReceiver receiver = (BroadcastReceiver) Class.forName(info.activityInfo.name)
                                .getDeclaredConstructor().newInstance();
                        receiver.onReceive(context, bind);
                    } catch (ReflectiveOperationException e) {
                        throw new IllegalStateException(e);
                    }
                }
            });
        }
    }

    public static void setNotificationBuilder(Context context, int id, PushNotificationBuilder builder) {
    }
}
