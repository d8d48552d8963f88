/*
 * Groups today's orders into two PointOrderInfo lists, each stored by reference.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class TodayOrderInfo {

	/**
	 * Null until set; an order list that was never filled differs from an empty one.
	 */
	private List<PointOrderInfo> one_key_call_order;

	private List<PointOrderInfo> point_order;

	public List<PointOrderInfo> getOne_key_call_order() {
		return one_key_call_order;
	}

	public List<PointOrderInfo> getPoint_order() {
		return point_order;
	}

	public void setOne_key_call_order(List<PointOrderInfo> one_key_call_order) {
		this.one_key_call_order = one_key_call_order;
	}

	public void setPoint_order(List<PointOrderInfo> point_order) {
		this.point_order = point_order;
	}

}
