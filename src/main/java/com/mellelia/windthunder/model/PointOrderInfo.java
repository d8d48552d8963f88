/*
 * Carries PointOrder's cargo, distance, money, remark, shop and endpoint fields, plus the assigned
 * deliverer's id, name, phone, avatar, status and a nested Deliver, three order counters, two
 * flags, a String status with an int status_info, a PointTime and a type. Every accessor stores or
 * returns a field unchanged. Being Serializable, its Deliver, Sender and PointTime fields need
 * Serializable runtime types for writing to succeed.
 */
package com.mellelia.windthunder.model;

import java.io.Serializable;

public class PointOrderInfo implements Serializable{
    private String cargo_name;
    /**
     * current_orders, finished_orders and total_orders are set independently; no sum is enforced,
     * e.g. 2, 3 and 7 are all accepted together.
     */
    private int current_orders;
    private String deliver_avatar;
    private int deliver_id;
    /**
     * deliver_info holds a Deliver object alongside the flat deliver_* fields; the two are not
     * kept in sync, so updating one leaves the other as it was.
     */
    private Deliver deliver_info;
    private String deliver_name;
    private int deliver_status;
    private String deliver_tel;
    private int distance;
    private int finished_orders;
    /**
     * Unset booleans read false, so an unset has_error_orders flag looks the same as a real false.
     */
    private boolean has_error_orders;
    private boolean is_team_leader;
    private float money;
    private int order_id;
    /**
     * As with sender, the receiver uses the Sender type.
     */
    private Sender receiver;
    private String remark;
    private Sender sender;
    private int shop_id;
    /**
     * status is a String while status_info and deliver_status are ints; each is stored separately
     * with no mapping between them.
     */
    private String status;
    private int status_info;
    /**
     * time is a nested PointTime, unlike PointOrder's subscribe_time String.
     */
    private PointTime time;
    private int total_orders;
    private String type;

    public String getCargo_name() {
        return cargo_name;
    }

    public int getCurrent_orders() {
        return current_orders;
    }

    public String getDeliver_avatar() {
        return deliver_avatar;
    }

    public int getDeliver_id() {
        return deliver_id;
    }

    public Deliver getDeliver_info() {
        return deliver_info;
    }

    public String getDeliver_name() {
        return deliver_name;
    }

    public int getDeliver_status() {
        return deliver_status;
    }

    public String getDeliver_tel() {
        return deliver_tel;
    }

    public int getDistance() {
        return distance;
    }

    public int getFinished_orders() {
        return finished_orders;
    }

    /**
     * The boolean getters add an is prefix to names already starting with has_ and is_, giving
     * isHas_error_orders and isIs_team_leader; callers must use these exact names.
     */
    public boolean isHas_error_orders() {
        return has_error_orders;
    }

    public boolean isIs_team_leader() {
        return is_team_leader;
    }

    public float getMoney() {
        return money;
    }

    public int getOrder_id() {
        return order_id;
    }

    public Sender getReceiver() {
        return receiver;
    }

    public String getRemark() {
        return remark;
    }

    public Sender getSender() {
        return sender;
    }

    public int getShop_id() {
        return shop_id;
    }

    public String getStatus() {
        return status;
    }

    public int getStatus_info() {
        return status_info;
    }

    public PointTime getTime() {
        return time;
    }

    public int getTotal_orders() {
        return total_orders;
    }

    public String getType() {
        return type;
    }

    public void setCargo_name(String cargo_name) {
        this.cargo_name = cargo_name;
    }

    public void setCurrent_orders(int current_orders) {
        this.current_orders = current_orders;
    }

    public void setDeliver_avatar(String deliver_avatar) {
        this.deliver_avatar = deliver_avatar;
    }

    public void setDeliver_id(int deliver_id) {
        this.deliver_id = deliver_id;
    }

    public void setDeliver_info(Deliver deliver_info) {
        this.deliver_info = deliver_info;
    }

    public void setDeliver_name(String deliver_name) {
        this.deliver_name = deliver_name;
    }

    public void setDeliver_status(int deliver_status) {
        this.deliver_status = deliver_status;
    }

    public void setDeliver_tel(String deliver_tel) {
        this.deliver_tel = deliver_tel;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setFinished_orders(int finished_orders) {
        this.finished_orders = finished_orders;
    }

    public void setHas_error_orders(boolean has_error_orders) {
        this.has_error_orders = has_error_orders;
    }

    public void setIs_team_leader(boolean is_team_leader) {
        this.is_team_leader = is_team_leader;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setOrder_id(int order_id) {
        this.order_id = order_id;
    }

    public void setReceiver(Sender receiver) {
        this.receiver = receiver;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setSender(Sender sender) {
        this.sender = sender;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setStatus_info(int status_info) {
        this.status_info = status_info;
    }

    public void setTime(PointTime time) {
        this.time = time;
    }

    public void setTotal_orders(int total_orders) {
        this.total_orders = total_orders;
    }

    public void setType(String type) {
        this.type = type;
    }
}
