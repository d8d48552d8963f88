/*
 * Groups a count of valid orders and a list of ValidateOrders with a count of error orders and a
 * list of error OrderInfo entries.
 */
package com.mellelia.windthunder.model;

import java.util.ArrayList;

public class OrderHistory {
	private int total_validate;
	/**
	 * Stored apart from error_orders_info; nothing here keeps it equal to that list's size, and
	 * both lists stay null until they are set.
	 */
	private int error_orders_count;
	private ArrayList<OrderInfo> error_orders_info;
	private ArrayList<ValidateOrders> validate_orders;

	public int getError_orders_count() {
		return error_orders_count;
	}

	public ArrayList<OrderInfo> getError_orders_info() {
		return error_orders_info;
	}

	public int getTotal_validate() {
		return total_validate;
	}

	public ArrayList<ValidateOrders> getValidate_orders() {
		return validate_orders;
	}

	public void setError_orders_count(int error_orders_count) {
		this.error_orders_count = error_orders_count;
	}

	public void setError_orders_info(ArrayList<OrderInfo> error_orders_info) {
		this.error_orders_info = error_orders_info;
	}

	public void setTotal_validate(int total_validate) {
		this.total_validate = total_validate;
	}

	public void setValidate_orders(ArrayList<ValidateOrders> validate_orders) {
		this.validate_orders = validate_orders;
	}

}
