/*
 * Mutable holder of the values used to create a group: order_num, shop_id, order_type,
 * subscribe_time, arrive_reward, an is_rush_hour flag and deliver_num. All numbers are ints, so
 * arrive_reward holds only whole amounts, and shop_id and order_type are numeric codes whose
 * meanings are not defined here.
 */
package com.mellelia.windthunder.model;

public class CreateGroup {
    private int order_num;// 订单数量
    private int shop_id;
    private int order_type;
    private String subscribe_time;
    private int arrive_reward;
    /**
     * The is_ prefix is kept in the accessor names, isIs_rush_hour and setIs_rush_hour; the flag
     * is false until set.
     */
    private boolean is_rush_hour;
    private int deliver_num;

    public int getOrder_num() {
        return order_num;
    }

    public int getShop_id() {
        return shop_id;
    }

    public int getOrder_type() {
        return order_type;
    }

    public String getSubscribe_time() {
        return subscribe_time;
    }

    public int getArrive_reward() {
        return arrive_reward;
    }

    public boolean isIs_rush_hour() {
        return is_rush_hour;
    }

    public int getDeliver_num() {
        return deliver_num;
    }

    public void setArrive_reward(int arrive_reward) {
        this.arrive_reward = arrive_reward;
    }

    public void setDeliver_num(int deliver_num) {
        this.deliver_num = deliver_num;
    }

    public void setIs_rush_hour(boolean is_rush_hour) {
        this.is_rush_hour = is_rush_hour;
    }

    public void setOrder_num(int order_num) {
        this.order_num = order_num;
    }

    public void setOrder_type(int order_type) {
        this.order_type = order_type;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }

    public void setSubscribe_time(String subscribe_time) {
        this.subscribe_time = subscribe_time;
    }
}
