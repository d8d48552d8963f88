/*
 * Holds one charge order's amount, order number, prepay id, client IP and status. All values are
 * stored as set.
 */
package com.mellelia.windthunder.model;

public class WXChargeOrder {
	/**
	 * A float, so amounts with cents may not be held exactly.
	 */
	private float amount;
	private String order_num;
	private String prepay_id;
	private String spbill_create_ip;
	/**
	 * Free-form String; no set of allowed states is checked here.
	 */
	private String status;
	public float getAmount() {
		return amount;
	}
	public String getOrder_num() {
		return order_num;
	}
	public String getPrepay_id() {
		return prepay_id;
	}
	public String getSpbill_create_ip() {
		return spbill_create_ip;
	}
	public String getStatus() {
		return status;
	}
	public void setAmount(float amount) {
		this.amount = amount;
	}
	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}
	public void setPrepay_id(String prepay_id) {
		this.prepay_id = prepay_id;
	}
	public void setSpbill_create_ip(String spbill_create_ip) {
		this.spbill_create_ip = spbill_create_ip;
	}
	public void setStatus(String status) {
		this.status = status;
	}
		

}
