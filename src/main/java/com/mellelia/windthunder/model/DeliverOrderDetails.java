/*
 * Mutable record of a group's delivery progress: finished_count and validate_count ints,
 * subscribe_time, group_num and status strings, and an order_info list of OrderInfo. The two
 * counts are stored as given and are not derived from order_info, so they need not match its size.
 */
package com.mellelia.windthunder.model;

import java.util.ArrayList;

public class DeliverOrderDetails {
    private int finished_count;// 送达数
    private int validate_count;// 订单数
    private String subscribe_time;
    private String group_num;// 组号
    private String status;
    // 组显示订单
    private ArrayList<OrderInfo> order_info;

    public int getFinished_count() {
        return finished_count;
    }

    public int getValidate_count() {
        return validate_count;
    }

    public String getSubscribe_time() {
        return subscribe_time;
    }

    public String getGroup_num() {
        return group_num;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored list object itself, which is null until setOrder_info runs.
     */
    public ArrayList<OrderInfo> getOrder_info() {
        return order_info;
    }

    public void setFinished_count(int finished_count) {
        this.finished_count = finished_count;
    }

    public void setGroup_num(String group_num) {
        this.group_num = group_num;
    }

    public void setOrder_info(ArrayList<OrderInfo> order_info) {
        this.order_info = order_info;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscribe_time(String subscribe_time) {
        this.subscribe_time = subscribe_time;
    }

    public void setValidate_count(int validate_count) {
        this.validate_count = validate_count;
    }
}
