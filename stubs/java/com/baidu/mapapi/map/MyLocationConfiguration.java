// Stand-in for Baidu map's MyLocationConfiguration: how the device position layer follows the device.
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }
}
