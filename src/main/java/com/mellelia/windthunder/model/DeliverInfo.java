/*
 * Parcelable record of a deliver's id, name, tel, image and role, two membership flags,
 * deliver_avatar, deliver_id, and complaint time and type. writeToParcel writes these eleven
 * values in field order, and the Parcel constructor reads them back in exactly that order, with
 * the flags travelling as single bytes. The public no-argument constructor gives an empty record
 * to fill through setters, while CREATOR uses the package-private Parcel constructor.
 */
package com.mellelia.windthunder.model;

import android.os.Parcel;
import android.os.Parcelable;

public class DeliverInfo implements Parcelable {

    private String id;
    private String name;
    private String tel;
    private String image;
    private String role;
    private boolean is_in_team; //是否还在该组中
    private boolean is_leader; //是否组长
    private String deliver_avatar;
    private String deliver_id;
    private String complaint_time;
    private String complaint_type; // 投诉类型

    public DeliverInfo() {
    }

    /**
     * Package-private, so building from a Parcel goes through CREATOR or this package. Each read
     * must mirror the write at the same position, or later strings pick up the wrong values.
     */
    DeliverInfo(Parcel in) {
        id = in.readString();
        name = in.readString();
        tel = in.readString();
        image = in.readString();
        role = in.readString();
        // Each boolean comes back from one byte, and any nonzero byte is true, so the 1 written by
        // writeToParcel reads as true and 0 as false.
        is_in_team = in.readByte() != 0;
        is_leader = in.readByte() != 0;
        deliver_avatar = in.readString();
        deliver_id = in.readString();
        complaint_time = in.readString();
        complaint_type = in.readString();
    }

    public String getComplaint_time() {
        return complaint_time;
    }

    public void setComplaint_time(String complaint_time) {
        this.complaint_time = complaint_time;
    }

    public String getComplaint_type() {
        return complaint_type;
    }

    public void setComplaint_type(String complaint_type) {
        this.complaint_type = complaint_type;
    }

    public boolean isIs_leader() {
        return is_leader;
    }

    public boolean isIs_in_team() {

        return is_in_team;
    }

    public void setIs_in_team(boolean is_in_team) {
        this.is_in_team = is_in_team;
    }

    public void setIs_leader(boolean is_leader) {
        this.is_leader = is_leader;
    }


    public String getDeliver_avatar() {
        return deliver_avatar;
    }

    public void setDeliver_avatar(String deliver_avatar) {
        this.deliver_avatar = deliver_avatar;
    }

    public String getDeliver_id() {
        return deliver_id;
    }

    public void setDeliver_id(String deliver_id) {
        this.deliver_id = deliver_id;
    }

    public String getRole() {
        return role;
    }

    public void setRole(String role) {
        this.role = role;
    }

    public String getId() {

        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(tel);
        dest.writeString(image);
        dest.writeString(role);
        // Flags are written as byte 1 or 0 in the positions the constructor reads them: after role
        // and before deliver_avatar.
        dest.writeByte((byte) (is_in_team ? 1 : 0));
        dest.writeByte((byte) (is_leader ? 1 : 0));
        dest.writeString(deliver_avatar);
        dest.writeString(deliver_id);
        dest.writeString(complaint_time);
        dest.writeString(complaint_type);
    }

    /**
     * Framework hook for rebuilding DeliverInfo objects and arrays; newArray returns an array of
     * nulls of the given size.
     */
    public static final Parcelable.Creator<DeliverInfo> CREATOR = new Parcelable.Creator<DeliverInfo>() {
        public DeliverInfo createFromParcel(Parcel in) {
            return new DeliverInfo(in);
        }

        public DeliverInfo[] newArray(int size) {
            return new DeliverInfo[size];
        }
    };
}
