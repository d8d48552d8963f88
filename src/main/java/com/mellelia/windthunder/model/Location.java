/*
 * Place record with state, city and district names and their codes, a street, and float longitude
 * and latitude. Every field has a setter. The three code fields have no getter, so this class can
 * write them but cannot read them back.
 */
package com.mellelia.windthunder.model;

public class Location {
    private String state;
    private String state_code;
    private String city;
    private String city_code;
    private String district;
    private String district_code;
    private String street;
    /**
     * Float rather than the doubles used in Sender and Search, so each coordinate keeps about
     * seven significant digits.
     */
    private float longitude;
    private float latitude;

    public String getState() {
        return state;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public String getStreet() {
        return street;
    }

    public float getLongitude() {
        return longitude;
    }

    public float getLatitude() {
        return latitude;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setState_code(String state_code) {
        this.state_code = state_code;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setCity_code(String city_code) {
        this.city_code = city_code;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setDistrict_code(String district_code) {
        this.district_code = district_code;
    }

    public void setStreet(String street) {
        this.street = street;
    }

    public void setLongitude(float longitude) {
        this.longitude = longitude;
    }

    public void setLatitude(float latitude) {
        this.latitude = latitude;
    }
}
