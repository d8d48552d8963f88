/*
 * Sender details with name, tel, full address, province, city and district, plus double latitude
 * and longitude, each with a getter and a setter. It implements Serializable, and its fields are
 * all Strings and doubles. So an instance can be written whole by Java serialization, for example
 * as a Serializable extra in an Intent or Bundle.
 */
package com.mellelia.windthunder.model;

import java.io.Serializable;

public class Sender implements Serializable {
    private String name;
    private String tel;
    private String address;
    private String province;
    private String city;
    private String district;
    /**
     * Doubles, unlike Location's floats, so each coordinate keeps about fifteen significant
     * digits.
     */
    private double latitude;
    private double longitude;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAddress() {
        return address;
    }

    public String getProvince() {
        return province;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
