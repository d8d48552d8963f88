/*
 * Bundles one group call's details (status, phone, deliverer, an OrderInfo list, times, address,
 * total, tip, pricing integers and a DeliverInfo) and lets Android pass it between components as a
 * Parcelable. writeToParcel flattens the fields in a fixed order, and the Parcel constructor,
 * reached through CREATOR, reads them back in that same order. The rest of the class is plain
 * getters and setters. The order list and deliver_info are written as nested Parcelable values.
 */
package com.mellelia.windthunder.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class OneKeyCallV4 implements Parcelable {
	private String status;
	private String tel;
	private String deliver;
	private ArrayList<OrderInfo> order_info;
	private String finished;
	private String create_time;
	private String group_num;
	private String address;
	private float total;
	private String distance;
	private String subscribe_time;
	private float tip;
	private String group_set;
	private String shop_name;
	private int order_type_id;
	private String brand_logo;
	private int deliver_num;
	private int starting_km;
	private int starting_fare;
	private int unit_cost;
	private int unit_km;
	private DeliverInfo deliver_info;

	public OneKeyCallV4() {
	}

	/**
	 * Reads the fields in exactly the sequence writeToParcel writes them. A Parcel stores no field
	 * names, so reordering, adding or removing a field on only one side shifts every later read
	 * onto the wrong value.
	 */
	OneKeyCallV4(Parcel parcel) {
		status = parcel.readString();
		tel = parcel.readString();
		deliver = parcel.readString();
		// readArray returns a plain Object[] and uses OrderInfo's class loader to find the element
		// class; each element is then cast into a typed array. Because writeToParcel never writes
		// a null array, objects is not null for parcels it produced.
		Object[] objects = parcel.readArray(OrderInfo.class.getClassLoader());
		OrderInfo[] orderArray = new OrderInfo[objects.length];
		for (int i = 0; i < objects.length; i++) {
			orderArray[i] = (OrderInfo) objects[i];
		}
		// Arrays.asList gives a fixed-size view, so its contents are copied into a new ArrayList
		// to make order_info resizable; an empty array yields an empty list, never null.
		List<OrderInfo> orderList = Arrays.asList(orderArray);
		order_info = new ArrayList<OrderInfo>();
		order_info.addAll(orderList);
		finished = parcel.readString();
		create_time = parcel.readString();
		group_num = parcel.readString();
		address = parcel.readString();
		total = parcel.readFloat();
		distance = parcel.readString();
		subscribe_time = parcel.readString();
		tip = parcel.readFloat();
		group_set = parcel.readString();
		shop_name = parcel.readString();
		order_type_id = parcel.readInt();
		brand_logo = parcel.readString();
		deliver_num = parcel.readInt();
		starting_km = parcel.readInt();
		starting_fare = parcel.readInt();
		unit_cost = parcel.readInt();
		unit_km = parcel.readInt();
		// May come back null, because writeParcelable accepts a null deliver_info and records it
		// as absent.
		deliver_info = parcel.readParcelable(DeliverInfo.class.getClassLoader());
	}

	/**
	 * Android looks up this public static final CREATOR field by name to rebuild instances from a
	 * Parcel, so the field must keep this name.
	 */
	public static final Parcelable.Creator<OneKeyCallV4> CREATOR = new Parcelable.Creator<OneKeyCallV4>() {

		@Override
		public OneKeyCallV4 createFromParcel(Parcel in) {
			return new OneKeyCallV4(in);
		}

		@Override
		public OneKeyCallV4[] newArray(int size) {
			return new OneKeyCallV4[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	public String getAddress() {
		return address;
	}

	public String getBrand_logo() {
		return brand_logo;
	}

	public String getCreate_time() {
		return create_time;
	}

	public String getDeliver() {
		return deliver;
	}

	public DeliverInfo getDeliver_info() {
		return deliver_info;
	}

	public int getDeliver_num() {
		return deliver_num;
	}

	public String getDistance() {
		return distance;
	}

	public String getFinished() {
		return finished;
	}

	public String getGroup_num() {
		return group_num;
	}

	public String getGroup_set() {
		return group_set;
	}

	public ArrayList<OrderInfo> getOrder_info() {
		return order_info;
	}

	public int getOrder_type_id() {
		return order_type_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public int getStarting_fare() {
		return starting_fare;
	}

	public int getStarting_km() {
		return starting_km;
	}

	public String getStatus() {
		return status;
	}

	public String getSubscribe_time() {
		return subscribe_time;
	}

	public String getTel() {
		return tel;
	}

	public float getTip() {
		return tip;
	}

	public float getTotal() {
		return total;
	}

	public int getUnit_cost() {
		return unit_cost;
	}

	public int getUnit_km() {
		return unit_km;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public void setBrand_logo(String brand_logo) {
		this.brand_logo = brand_logo;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setDeliver(String deliver) {
		this.deliver = deliver;
	}

	public void setDeliver_info(DeliverInfo deliver_info) {
		this.deliver_info = deliver_info;
	}

	public void setDeliver_num(int deliver_num) {
		this.deliver_num = deliver_num;
	}

	public void setDistance(String distance) {
		this.distance = distance;
	}

	public void setFinished(String finished) {
		this.finished = finished;
	}

	public void setGroup_num(String group_num) {
		this.group_num = group_num;
	}

	public void setGroup_set(String group_set) {
		this.group_set = group_set;
	}

	/**
	 * Stores the given list itself, so later edits by the caller show up here and in the next
	 * parcel that is written.
	 */
	public void setOrder_info(ArrayList<OrderInfo> order_info) {
		this.order_info = order_info;
	}

	public void setOrder_type_id(int order_type_id) {
		this.order_type_id = order_type_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setStarting_fare(int starting_fare) {
		this.starting_fare = starting_fare;
	}

	public void setStarting_km(int starting_km) {
		this.starting_km = starting_km;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setSubscribe_time(String subscribe_time) {
		this.subscribe_time = subscribe_time;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setTip(float tip) {
		this.tip = tip;
	}

	public void setTotal(float total) {
		this.total = total;
	}

	public void setUnit_cost(int unit_cost) {
		this.unit_cost = unit_cost;
	}

	public void setUnit_km(int unit_km) {
		this.unit_km = unit_km;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(status);
		dest.writeString(tel);
		dest.writeString(deliver);
		// A null order_info is written as an empty list.
		OrderInfo[] orderArray = new OrderInfo[order_info == null ? 0 : order_info.size()];
		dest.writeArray(order_info == null ? orderArray : order_info.toArray(orderArray));
		dest.writeString(finished);
		dest.writeString(create_time);
		dest.writeString(group_num);
		dest.writeString(address);
		dest.writeFloat(total);
		dest.writeString(distance);
		dest.writeString(subscribe_time);
		dest.writeFloat(tip);
		dest.writeString(group_set);
		dest.writeString(shop_name);
		dest.writeInt(order_type_id);
		dest.writeString(brand_logo);
		dest.writeInt(deliver_num);
		dest.writeInt(starting_km);
		dest.writeInt(starting_fare);
		dest.writeInt(unit_cost);
		dest.writeInt(unit_km);
		// Passes flags 0 rather than forwarding the incoming flags to the nested object.
		dest.writeParcelable(deliver_info, 0);
	}
}
