// Stand-in for the monitoring library's MonitorUtils: the time stamp of an action.
package com.mellelia.monitor;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class MonitorUtils {
    public static String getCurrentTimeStr() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }
}
