/*
 * Holds one order's record (finish time, customer phone, address, status, order number, tip,
 * cancel deadline, amount, ticket image and distance) and lets Android pass it between components
 * as a Parcel. writeToParcel writes the ten fields in a fixed order, and CREATOR rebuilds an
 * instance through the Parcel constructor, which reads them back in that same order. The two
 * orders must stay in step because a Parcel carries no field names: one shifted read would hand a
 * float's bytes to the next string read.
 */
package com.mellelia.windthunder.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfoV5 implements Parcelable{
    private String local_finished_time;
    private String customer_phone;
    private String finished_address;
    private String status;
    private String order_num;
    private float tip;
    private String cancel_end_time;
    private float money;
    private String ticket_img;
    private float distance;

    public String getCancel_end_time() {return cancel_end_time;}

    public String getCustomer_phone() {return customer_phone;}

    public float getDistance() {return distance;}

    public String getFinished_address() {return finished_address;}

    public String getLocal_finished_time() {return local_finished_time;}

    public float getMoney() {return money;}

    public String getOrder_num() {return order_num;}

    public String getStatus() {return status;}

    public String getTicket_img() {return ticket_img;}

    public float getTip() {return tip;}

    public void setCancel_end_time(String cancel_end_time) {this.cancel_end_time = cancel_end_time;}

    public void setCustomer_phone(String customer_phone) {this.customer_phone = customer_phone;}

    public void setDistance(float distance) {this.distance = distance;}

    public void setFinished_address(String finished_address) {this.finished_address = finished_address;}

    public void setLocal_finished_time(String local_finished_time) {this.local_finished_time = local_finished_time;}

    public void setMoney(float money) {this.money = money;}

    public void setOrder_num(String order_num) {this.order_num = order_num;}

    public void setStatus(String status) {this.status = status;}

    public void setTicket_img(String ticket_img) {this.ticket_img = ticket_img;}

    public void setTip(float tip) {this.tip = tip;}

    /**
     * Returns 0 because no field holds a file descriptor, so there are no special content flags to
     * report.
     */
    @Override public int describeContents() {return 0;}

    /**
     * Strings go through writeString, which also accepts null, and floats through writeFloat; a
     * new field must be added here and at the matching position in the Parcel constructor.
     */
    @Override public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.local_finished_time);
        dest.writeString(this.customer_phone);
        dest.writeString(this.finished_address);
        dest.writeString(this.status);
        dest.writeString(this.order_num);
        dest.writeFloat(this.tip);
        dest.writeString(this.cancel_end_time);
        dest.writeFloat(this.money);
        dest.writeString(this.ticket_img);
        dest.writeFloat(this.distance);
    }

    public OrderInfoV5() {}

    /**
     * Reached through CREATOR; each read mirrors the write at the same position in writeToParcel.
     */
    OrderInfoV5(Parcel in) {
        this.local_finished_time = in.readString();
        this.customer_phone = in.readString();
        this.finished_address = in.readString();
        this.status = in.readString();
        this.order_num = in.readString();
        this.tip = in.readFloat();
        this.cancel_end_time = in.readString();
        this.money = in.readFloat();
        this.ticket_img = in.readString();
        this.distance = in.readFloat();
    }

    /**
     * Parcelable uses this to rebuild objects; newArray only allocates an empty typed array of the
     * requested size.
     */
    public static final Creator<OrderInfoV5> CREATOR = new Creator<OrderInfoV5>() {
        @Override public OrderInfoV5 createFromParcel(Parcel source) {return new OrderInfoV5(source);}

        @Override public OrderInfoV5[] newArray(int size) {return new OrderInfoV5[size];}
    };
}
