/*
 * Writes callback results to the info log under the tag "callback"; logSuccess and logFailure
 * append a success or failure suffix.
 */
package com.mellelia.windthunder.util;

import android.util.Log;

/**
 * 输出回调结果的日志
 */
public class DebugLog {

    public static void logSuccess(String message) {
        Log.i("callback", message + "成功");
    }

    public static void logFailure(String message) {
        Log.i("callback", message + "失败");
    }

    public static void logMessage(String message) {
        Log.i("callback", message);
    }
}
