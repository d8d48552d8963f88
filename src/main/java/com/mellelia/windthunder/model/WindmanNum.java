/*
 * Holds a single deliver count, which defaults to zero.
 */
package com.mellelia.windthunder.model;

public class WindmanNum {
	private int deliver_num;

	public int getDeliver_num() {
		return deliver_num;
	}

	public void setDeliver_num(int deliver_num) {
		this.deliver_num = deliver_num;
	}

}
