// Stand-in for the monitoring library's MonitorService: remembers the user the actions belong to.
package com.mellelia.monitor;

public class MonitorService {
    static String userId = "";

    public static void SetUserID(String id) {
        userId = id;
    }
}
