/*
 * Describes a single order (number, status, tip, finish time and address, allowance, type, ticket,
 * distance and deliverer name). It implements Parcelable so it can travel inside a Parcel,
 * including as an element of OneKeyCallV4's order list. writeToParcel and the Parcel constructor
 * must handle the same fields in the same order.
 */
package com.mellelia.windthunder.model;

import android.os.Parcel;
import android.os.Parcelable;

public class OrderInfo implements Parcelable {
	private String order_num;
	private String order_status;
	private float tip;
	private String finish_time;
	private float order_allowance;
	private String order_type;
	private String ticket;
	/**
	 * An int, unlike OneKeyCallV4's string distance, so fractional values are not kept.
	 */
	private int distance;
	private String deliver_name;
	private String finish_address;

	public OrderInfo() {
	}

	/**
	 * Package-private and reached through CREATOR. It reads each value in the sequence
	 * writeToParcel wrote it, and a mismatch assigns values to the wrong fields or misreads their
	 * types.
	 */
	OrderInfo(Parcel parcel) {
		order_num = parcel.readString();
		order_status = parcel.readString();
		tip = parcel.readFloat();
		finish_time = parcel.readString();
		order_allowance = parcel.readFloat();
		order_type = parcel.readString();
		ticket = parcel.readString();
		distance = parcel.readInt();
		deliver_name = parcel.readString();
		finish_address = parcel.readString();
	}

	/**
	 * Android finds this field by name when it unparcels an instance, including when OneKeyCallV4
	 * reads its order array with OrderInfo's class loader.
	 */
	public static final Parcelable.Creator<OrderInfo> CREATOR = new Parcelable.Creator<OrderInfo>() {

		@Override
		public OrderInfo createFromParcel(Parcel in) {
			return new OrderInfo(in);
		}

		@Override
		public OrderInfo[] newArray(int size) {
			return new OrderInfo[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getDeliver_name() {
		return deliver_name;
	}

	public int getDistance() {
		return distance;
	}

	public String getFinish_address() {
		return finish_address;
	}

	public String getFinish_time() {
		return finish_time;
	}

	public float getOrder_allowance() {
		return order_allowance;
	}

	public String getOrder_num() {
		return order_num;
	}

	public String getOrder_status() {
		return order_status;
	}

	public String getOrder_type() {
		return order_type;
	}

	public String getTicket() {
		return ticket;
	}

	public float getTip() {
		return tip;
	}

	public void setDeliver_name(String deliver_name) {
		this.deliver_name = deliver_name;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setFinish_address(String finish_address) {
		this.finish_address = finish_address;
	}

	public void setFinish_time(String finish_time) {
		this.finish_time = finish_time;
	}

	public void setOrder_allowance(float order_allowance) {
		this.order_allowance = order_allowance;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public void setOrder_status(String order_status) {
		this.order_status = order_status;
	}

	public void setOrder_type(String order_type) {
		this.order_type = order_type;
	}

	public void setTicket(String ticket) {
		this.ticket = ticket;
	}

	public void setTip(float tip) {
		this.tip = tip;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(order_num);
		dest.writeString(order_status);
		dest.writeFloat(tip);
		dest.writeString(finish_time);
		dest.writeFloat(order_allowance);
		dest.writeString(order_type);
		dest.writeString(ticket);
		dest.writeInt(distance);
		dest.writeString(deliver_name);
		dest.writeString(finish_address);
	}
}
