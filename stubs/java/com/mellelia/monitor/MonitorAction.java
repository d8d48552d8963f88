// Stand-in for the monitoring library's MonitorAction: the kinds of user action it records.
package com.mellelia.monitor;

public enum MonitorAction {
    CLICK, JUMP, NETWORK, CALLBACK, PUSH, LOCATION
}
