package com.mellelia.windthunder.model;

public class Recharge {

	/**
	 * Floats default to 0.0f, so an unset month reads as zero, not as absent.
	 */
	private float current_month;
	private float last_month;
	/**
	 * Stored as given; nothing computes it from the two monthly values.
	 */
	private float total;
	public float getCurrent_month() {
		return current_month;
	}
	public float getLast_month() {
		return last_month;
	}
	public float getTotal() {
		return total;
	}
	public void setCurrent_month(float current_month) {
		this.current_month = current_month;
	}
	public void setLast_month(float last_month) {
		this.last_month = last_month;
	}
	public void setTotal(float total) {
		this.total = total;
	}
}
