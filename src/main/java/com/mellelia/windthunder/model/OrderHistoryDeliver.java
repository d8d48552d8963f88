/*
 * Summarises one deliverer's record: id, name, phone, avatar, a time string, an amount, an error
 * flag and a finished-order count, each with a plain getter and setter.
 */
package com.mellelia.windthunder.model;

public class OrderHistoryDeliver {
	private String deliver_id;
	private String deliver_name;
	private String deliver_tel;
	private String deliver_avatar;
	/**
	 * An unparsed string, so its format is whatever was passed to the setter.
	 */
	private String time;
	/**
	 * A float amount, so decimal values are approximated, and an amount that was never set reads
	 * as 0.0.
	 */
	private float money;
	/**
	 * Defaults to false, so a record built without the setter reports no error orders.
	 */
	private boolean has_error_orders;
	private int finished_orders;

	public String getDeliver_avatar() {
		return deliver_avatar;
	}

	public String getDeliver_id() {
		return deliver_id;
	}

	public String getDeliver_name() {
		return deliver_name;
	}

	public String getDeliver_tel() {
		return deliver_tel;
	}

	public int getFinished_orders() {
		return finished_orders;
	}

	public float getMoney() {
		return money;
	}

	public String getTime() {
		return time;
	}

	public boolean isHas_error_orders() {
		return has_error_orders;
	}

	public void setDeliver_avatar(String deliver_avatar) {
		this.deliver_avatar = deliver_avatar;
	}

	public void setDeliver_id(String deliver_id) {
		this.deliver_id = deliver_id;
	}

	public void setDeliver_name(String deliver_name) {
		this.deliver_name = deliver_name;
	}

	public void setDeliver_tel(String deliver_tel) {
		this.deliver_tel = deliver_tel;
	}

	public void setFinished_orders(int finished_orders) {
		this.finished_orders = finished_orders;
	}

	public void setHas_error_orders(boolean has_error_orders) {
		this.has_error_orders = has_error_orders;
	}

	public void setMoney(float money) {
		this.money = money;
	}

	public void setTime(String time) {
		this.time = time;
	}

}
