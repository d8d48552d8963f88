/*
 * Mutable record of a deliver's id, name, tel and avatar, plus a status string, three int order
 * counts, money and distance floats, and two flags for error orders and team leadership. Getters
 * and setters pass values straight through, so the counts are not kept consistent with one
 * another; for example, total_orders is not recomputed from current_orders and finished_orders.
 * Unset fields stay null, 0 or false.
 */
package com.mellelia.windthunder.model;

public class BoundDeliverInfo {
	
	private String deliver_id;
	private String deliver_name;
	private String deliver_tel;
	private String deliver_avatar;
	private String status;
	private int total_orders;
	private int current_orders;
	private int finished_orders;
	/**
	 * money and distance are floats, so fractional values round to the nearest representable
	 * binary value.
	 */
	private float money;
	private float distance;
	private boolean has_error_orders;
    /**
     * The is_ prefix is kept in the accessor names, which become isIs_team_leader and
     * setIs_team_leader.
     */
    private boolean is_team_leader;

    public boolean isIs_team_leader() {
        return is_team_leader;
    }

    public void setIs_team_leader(boolean is_team_leader) {
        this.is_team_leader = is_team_leader;
    }

    public int getCurrent_orders() {
		return current_orders;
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
	public String getDeliver_tel() {
		return deliver_tel;
	}
	public float getDistance() {
		return distance;
	}
	public int getFinished_orders() {
		return finished_orders;
	}
	public float getMoney() {
		return money;
	}
	public String getStatus() {
		return status;
	}
	public int getTotal_orders() {
		return total_orders;
	}
	public boolean isHas_error_orders() {
		return has_error_orders;
	}
	public void setCurrent_orders(int current_orders) {
		this.current_orders = current_orders;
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
	public void setDeliver_tel(String deliver_tel) {
		this.deliver_tel = deliver_tel;
	}
	public void setDistance(float distance) {
		this.distance = distance;
	}
	public void setFinished_orders(int finished_orders) {
		this.finished_orders = finished_orders;
	}
	public void setHas_error_orders(boolean has_error_orders) {
		this.has_error_orders = has_error_orders;
	}
	public void setMoney(float money) {
		this.money = money;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	public void setTotal_orders(int total_orders) {
		this.total_orders = total_orders;
	}

}
