// Stand-in for Baidu location's LocationClientOption: how a LocationClient locates.
package com.baidu.location;

public class LocationClientOption {
    /**
     * Only Hight_Accuracy exists here; Baidu location also offers Battery_Saving and
     * Device_Sensors.
     */
    public enum LocationMode {
        Hight_Accuracy
    }

    boolean openGps;
    String coorType;
    int scanSpan;
    LocationMode locationMode = LocationMode.Hight_Accuracy;

    public void setOpenGps(boolean openGps) {
        this.openGps = openGps;
    }

    public void setCoorType(String coorType) {
        this.coorType = coorType;
    }

    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public void setLocationMode(LocationMode mode) {
        locationMode = mode;
    }
}
