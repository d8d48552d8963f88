/*
 * Carries an order number, a flag saying whether the tip may be changed, and the new tip as a
 * string.
 */
package com.mellelia.windthunder.model;

public class ModifyTip {
	/**
	 * Defaults to false until setAllow_modify_tip is called.
	 */
	private boolean allow_modify_tip;
	private String modify_tip;
	private String order_num;

	public String getModify_tip() {
		return modify_tip;
	}

	public String getOrder_num() {
		return order_num;
	}

	public boolean isAllow_modify_tip() {
		return allow_modify_tip;
	}

	public void setAllow_modify_tip(boolean allow_modify_tip) {
		this.allow_modify_tip = allow_modify_tip;
	}

	public void setModify_tip(String modify_tip) {
		this.modify_tip = modify_tip;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

}
