/*
 * Reads a string from the application's manifest meta-data and records a bind status in the
 * default SharedPreferences.
 */
package com.mellelia.windthunder.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.preference.PreferenceManager;

public class ConfigUtils {
    public static String defaultValue = "";

    //get value from metadata by key
    public static String getMetaData(Context ctx, String key) {
        // Null arguments, an unknown package, no meta-data bundle or an absent key all yield null.
        if ( ctx == null || key == null ) {
            return null;
        }
        try {
            ApplicationInfo info = ctx.getPackageManager().getApplicationInfo(ctx.getPackageName(), PackageManager.GET_META_DATA);
            Bundle bundle = info != null ? info.metaData : null;
            return bundle != null ? bundle.getString(key) : null;
        } catch ( PackageManager.NameNotFoundException e ) {
            return null;
        }

    }

    /**
     * 保存绑定状态 ok绑定成功  not 未绑定
     */
    public static void saveBindFlag(Context context, boolean flag) {
        // The status is stored as the string "ok" or "not" under "bind_flag", not as a boolean, so
        // readers must compare strings.
        String f = "not";
        if (flag) {
            f = "ok";
        }
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("bind_flag", f);
        // commit writes synchronously on the calling thread; its success result is discarded.
        editor.commit();
    }
}
