// Stand-in for Baidu push's PushNotificationBuilder: the look of the notifications the push service posts.
package com.baidu.android.pushservice;

public class PushNotificationBuilder {
    int notificationFlags;
    int notificationDefaults;
    int statusbarIcon;

    public void setNotificationFlags(int flags) {
        notificationFlags = flags;
    }

    public void setNotificationDefaults(int defaults) {
        notificationDefaults = defaults;
    }

    public void setStatusbarIcon(int icon) {
        statusbarIcon = icon;
    }
}
