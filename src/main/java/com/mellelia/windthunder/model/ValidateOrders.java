/*
 * Groups validated orders under one deliverer: the deliverer's name and gravatar, a validate count
 * and the list of OrderInfo records.
 */
package com.mellelia.windthunder.model;

import java.util.ArrayList;

public class ValidateOrders {
    private String deliver_name;
    private String deliver_gravatar;
    /**
     * Stored on its own, so nothing here keeps it equal to orders_info.size(); the list is null
     * until setOrders_info runs.
     */
    private int validate_count;
    private ArrayList<OrderInfo> orders_info;

    public String getDeliver_gravatar() {
        return deliver_gravatar;
    }

    public String getDeliver_name() {
        return deliver_name;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object.
     */
    public ArrayList<OrderInfo> getOrders_info() {
        return orders_info;
    }

    public int getValidate_count() {
        return validate_count;
    }

    public void setDeliver_gravatar(String deliver_gravatar) {
        this.deliver_gravatar = deliver_gravatar;
    }

    public void setDeliver_name(String deliver_name) {
        this.deliver_name = deliver_name;
    }

    public void setOrders_info(ArrayList<OrderInfo> orders_info) {
        this.orders_info = orders_info;
    }

    public void setValidate_count(int validate_count) {
        this.validate_count = validate_count;
    }
}
