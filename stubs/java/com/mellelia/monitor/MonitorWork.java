// Stand-in for the monitoring library's MonitorWork: writes each action to the log.
package com.mellelia.monitor;

import android.util.Log;

import java.util.Map;

public class MonitorWork {
    public static void Action(MonitorAction action, String time, String page, String code,
                              String message, String from, Map params) {
        Log.i("Monitor", time + " " + action + " user=" + MonitorService.userId + " page=" + page
                + " code=" + code + " message=" + message + " from=" + from + " params=" + params);
    }
}
