/*
 * Reads typed values from the application's manifest meta-data through one raw lookup.
 */
package com.mellelia.windthunder.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * 主要用于读取manifest文件中的数据
 */
public class ManifestUtil {
    public static String getStringMetaData(Context context, String key) {
        // The cast throws ClassCastException if the entry has another type; an absent key gives
        // null.
        return (String) getRawMetaData(context, key);
    }

    public static Boolean getBooleanMetaData(Context context, String key) {
        return (Boolean) getRawMetaData(context, key);
    }

    private static Object getRawMetaData(Context context, String key) {
        // An unknown package returns null silently; other exceptions, such as a missing meta-data
        // bundle, are printed and also yield null.
        Object value = null;
        try
        {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(),PackageManager.GET_META_DATA);
            value = applicationInfo.metaData.get(key);
        } catch (PackageManager.NameNotFoundException e) {
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }
}
