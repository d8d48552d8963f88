/*
 * Declares three private string fields and no methods or constructors.
 */
package com.mellelia.windthunder.model;

public class OrderHistoryDay {
	private String deliver_name;
	private String deliver_avatar;
	private String finished_orders;
}
