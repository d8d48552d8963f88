/*
 * Summarises one group for a listing: its number, the deliverer's name, id and avatar, create and
 * finish times, a group_set string, a status, error and read flags and a finished-order count.
 * Each field has a plain getter and setter, and has_read is the only field given a non-default
 * starting value.
 */
package com.mellelia.windthunder.model;

public class GroupNew {
	private String group_num;
	private String deliver_name;
	private String deliver_id;
	private String deliver_avatar;
	/**
	 * Both times are unparsed strings, and finished_time stays null until it is set.
	 */
	private String create_time;
	private String finished_time;
	private String group_set;
	private String status;
	private boolean has_error_orders;
	/**
	 * Starts true, so an instance built without calling setHas_read(false) reports itself as
	 * already read.
	 */
	private boolean has_read = true;
	/**
	 * An int, so a value that was never set reads as 0 rather than null.
	 */
	private int finished_orders;

	public String getCreate_time() {
		return create_time;
	}

	public String getDeliver_avatar() {
		return deliver_avatar;
	}

	public String getDeliver_id() {
		return deliver_id;
	}

	public String getDeliver_name() {
		return deliver_name;
	}

	public int getFinished_orders() {
		return finished_orders;
	}

	public String getFinished_time() {
		return finished_time;
	}

	public String getGroup_num() {
		return group_num;
	}

	public String getGroup_set() {
		return group_set;
	}

	public String getStatus() {
		return status;
	}

	public boolean isHas_error_orders() {
		return has_error_orders;
	}

	public boolean isHas_read() {
		return has_read;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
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

	public void setFinished_orders(int finished_orders) {
		this.finished_orders = finished_orders;
	}

	public void setFinished_time(String finished_time) {
		this.finished_time = finished_time;
	}

	public void setGroup_num(String group_num) {
		this.group_num = group_num;
	}

	public void setGroup_set(String group_set) {
		this.group_set = group_set;
	}

	public void setHas_error_orders(boolean has_error_orders) {
		this.has_error_orders = has_error_orders;
	}

	public void setHas_read(boolean has_read) {
		this.has_read = has_read;
	}

	public void setStatus(String status) {
		this.status = status;
	}

}
