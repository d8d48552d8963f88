/*
 * Pairs a list of location_list entries with a notice count.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class WindLocation {
	/**
	 * The element type and the field share the name location_list; Java resolves them separately.
	 */
	private List<location_list> location_list;
	private int noticed_num;

	public List<location_list> getLocation_list() {
		return location_list;
	}

	public int getNoticed_num() {
		return noticed_num;
	}

	public void setLocation_list(List<location_list> location_list) {
		this.location_list = location_list;
	}

	public void setNoticed_num(int noticed_num) {
		this.noticed_num = noticed_num;
	}

}
