/*
 * Search hit with a place name, an address, and double latitude and longitude, all four readable
 * and writable. SearchResultAdapter shows only the name and the address.
 */
package com.mellelia.windthunder.model;

public class Search {
    private String name;
    private String addr;
    private double lat;
    private double lng;

    public String getName() {
        return name;
    }

    public String getAddr() {
        return addr;
    }

    public double getLat() {
        return lat;
    }

    public double getLng() {
        return lng;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }
}
