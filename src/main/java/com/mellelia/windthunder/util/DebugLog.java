package com.mellelia.windthunder.util;

import android.util.Log;

/**
 * 输出回调结果的日志
 */
public class DebugLog {

    /**
     * Appends the success or failure word to the message and logs everything under the tag
     * "callback".
     */
    public static void logSuccess(String message) {
        String msg = message + "成功";
        Log.i("callback", msg);
    }

    public static void logFailure(String message) {
        String msg = message + "失败";
        Log.i("callback", msg);
    }

    public static void logMessage(String message) {
        Log.i("callback", message);
    }
}
