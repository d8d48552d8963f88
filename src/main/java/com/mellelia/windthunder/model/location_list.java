/*
 * A latitude and longitude pair stored as doubles, readable only, and zero unless filled in.
 */
package com.mellelia.windthunder.model;

public class location_list {
    private double latitude;
    private double longitude;

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
