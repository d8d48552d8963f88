/*
 * Holds one order receiver's shop id, name, address parts, phone and lat/lon, serving both as an
 * ActiveAndroid Model mapped to table OrderReceiverInfo and as a Parcelable passed between Android
 * components. writeToParcel and the Parcel constructor must stay in step, since a parcel holds no
 * field names and values come back by position only.
 */
package com.mellelia.windthunder.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.activeandroid.Model;
import com.activeandroid.annotation.Column;
import com.activeandroid.annotation.Table;

@Table(name = "OrderReceiverInfo")
public class OrderReceiverInfo extends Model implements Parcelable {

    @Column(name = "shopid")
    private String shopid;
    @Column(name = "name")
    private String name;
    @Column(name = "address")
    private String address;
    @Column(name = "tel")
    private String tel;
    @Column(name = "state")
    private String state;
    @Column(name = "city")
    private String city;
    @Column(name = "district")
    private String district;
    /**
     * lat and lon are primitives, so an unset coordinate reads 0.0 and is saved and parcelled as
     * that value.
     */
    @Column(name = "lat")
    private double lat;
    @Column(name = "lon")
    private double lon;
    @Column(name = "addrLocation")
    private String addrLocation;
    @Column(name = "addrInfo")
    private String addrInfo;

    /**
     * ActiveAndroid builds instances through this public no-argument constructor when loading
     * rows; all fields start at their defaults.
     */
    public OrderReceiverInfo() {
    }

    /**
     * Reads seven strings, two doubles, then two strings, the same order writeToParcel writes
     * them. Swapping two reads shifts values, e.g. reading lon before lat swaps the coordinates; a
     * null written as a string reads back as null.
     */
    protected OrderReceiverInfo(Parcel in) {
        shopid = in.readString();
        name = in.readString();
        address = in.readString();
        tel = in.readString();
        state = in.readString();
        city = in.readString();
        district = in.readString();
        lat = in.readDouble();
        lon = in.readDouble();
        addrLocation = in.readString();
        addrInfo = in.readString();
    }

    /**
     * Android looks up this public static final field by the name CREATOR to rebuild instances
     * from a parcel.
     */
    public static final Creator<OrderReceiverInfo> CREATOR = new Creator<OrderReceiverInfo>() {
        @Override
        public OrderReceiverInfo createFromParcel(Parcel in) {
            return new OrderReceiverInfo(in);
        }

        @Override
        public OrderReceiverInfo[] newArray(int size) {
            return new OrderReceiverInfo[size];
        }
    };

    public String getAddrInfo() {
        return addrInfo;
    }

    public String getAddrLocation() {
        return addrLocation;
    }

    public String getAddress() {
        return address;
    }

    public String getCity() {
        return city;
    }

    public String getDistrict() {
        return district;
    }

    public double getLat() {
        return lat;
    }

    public double getLon() {
        return lon;
    }

    public String getName() {
        return name;
    }

    public String getShopid() {
        return shopid;
    }

    public String getState() {
        return state;
    }

    public String getTel() {
        return tel;
    }

    public void setAddrInfo(String addrInfo) {
        this.addrInfo = addrInfo;
    }

    public void setAddrLocation(String addrLocation) {
        this.addrLocation = addrLocation;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public void setLon(double lon) {
        this.lon = lon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setShopid(String shopid) {
        this.shopid = shopid;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(shopid);
        dest.writeString(name);
        dest.writeString(address);
        dest.writeString(tel);
        dest.writeString(state);
        dest.writeString(city);
        dest.writeString(district);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(addrLocation);
        dest.writeString(addrInfo);
    }
}
