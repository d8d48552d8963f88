/*
 * Pairs an int order count with a time string; the count defaults to 0 and the time to null.
 */
package com.mellelia.windthunder.model;

public class OrderHistroyMonth {
	private int order_count;
	private String time;
	public int getOrder_count() {
		return order_count;
	}
	public String getTime() {
		return time;
	}
	public void setOrder_count(int order_count) {
		this.order_count = order_count;
	}
	public void setTime(String time) {
		this.time = time;
	}
	
}
