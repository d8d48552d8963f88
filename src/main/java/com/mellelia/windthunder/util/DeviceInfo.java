/*
 * Static helpers that build the User-Agent and Device-Info header strings from build fields, the
 * app version and the Wi-Fi MAC, and that ask the launcher to add a home-screen shortcut.
 * getVersionName and getMacAddress fall back to an empty string instead of failing. So the headers
 * are always built, though some parts may be empty.
 */
package com.mellelia.windthunder.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

/**
 * 设备信息：请求头里的 User-Agent、Device-Info，MAC 地址，桌面快捷方式
 */
public class DeviceInfo {

    public static String getUserAgent(Context context) {
        return "WindThunder/" + getVersionName(context) + " (Android " + Build.VERSION.RELEASE + "; " + Build.MODEL + ")";
    }

    public static String getDeviceInfo(Context context) {
        // Semicolon-separated key=value pairs; an empty MAC leaves "mac=" with nothing after it.
        return "os=android;os_version=" + Build.VERSION.RELEASE + ";brand=" + Build.BRAND + ";model=" + Build.MODEL
                + ";mac=" + getMacAddress(context) + ";app_version=" + getVersionName(context);
    }

    public static String getMacAddress(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifiManager == null ? null : wifiManager.getConnectionInfo();
        // Empty when the Wi-Fi service, its connection info or the MAC itself is missing.
        return info == null || info.getMacAddress() == null ? "" : info.getMacAddress();
    }

    private static String getVersionName(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return "";
        }
    }

    //增加桌面快捷方式，启动页为入口
    public static void addShortcut(Context context, int icon, int name) {
        Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

        Intent shortcut = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_NAME, context.getString(name));
        // Asks the launcher not to add a second shortcut with the same name.
        shortcut.putExtra("duplicate", false);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_INTENT, launchIntent);
        shortcut.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, Intent.ShortcutIconResource.fromContext(context, icon));
        context.sendBroadcast(shortcut);
    }
}
