/*
 * Holds one invoice's receiver name, phone and location, its title, creation time, amount, shop id
 * and status through plain getters and setters.
 */
package com.mellelia.windthunder.model;

public class Invoice {
	private String receiver_location;
	/**
	 * A bare int with no named values in this class; a status that was never set reads as 0.
	 */
	private int status;
	private String receiver_tel;
	private String title;
	private String create_time;
	private String receiver_name;
	/**
	 * Kept as a float, which holds binary approximations, so an amount such as 0.1 is not stored
	 * exactly and sums of amounts can drift by small fractions.
	 */
	private float money;
	private String shop_id;

	public String getCreate_time() {
		return create_time;
	}

	public float getMoney() {
		return money;
	}

	public String getReceiver_location() {
		return receiver_location;
	}

	public String getReceiver_name() {
		return receiver_name;
	}

	public String getReceiver_tel() {
		return receiver_tel;
	}

	public String getShop_id() {
		return shop_id;
	}

	public int getStatus() {
		return status;
	}

	public String getTitle() {
		return title;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public void setReceiver_location(String receiver_location) {
		this.receiver_location = receiver_location;
	}

	public void setReceiver_name(String receiver_name) {
		this.receiver_name = receiver_name;
	}

	public void setReceiver_tel(String receiver_tel) {
		this.receiver_tel = receiver_tel;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
