/*
 * Holds one group's status, a Deliver, a GroupInfo, a finished count, a DeliverInfo and a list of
 * OrderInfoV5 entries, each behind a plain getter and setter with no checks; unset references stay
 * null and the count stays 0.
 */
package com.mellelia.windthunder.model;

import java.util.ArrayList;

public class GroupDetails {
    private String status;
    private Deliver deliver;
    private GroupInfo group_info;
    /**
     * Kept apart from GroupInfo's field of the same name; nothing here copies one into the other,
     * so the two can disagree.
     */
    private int group_finished_count;
    private DeliverInfo deliver_info;
    private ArrayList<OrderInfoV5> order_info;
    public String getStatus() {
        return status;
    }

    public Deliver getDeliver() {
        return deliver;
    }

    public GroupInfo getGroup_info() {
        return group_info;
    }

    public int getGroup_finished_count() {
        return group_finished_count;
    }

    public DeliverInfo getDeliver_info() {
        return deliver_info;
    }

    public ArrayList<OrderInfoV5> getOrder_info() {
        return order_info;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setDeliver(Deliver deliver) {
        this.deliver = deliver;
    }

    public void setGroup_info(GroupInfo group_info) {
        this.group_info = group_info;
    }

    public void setGroup_finished_count(int group_finished_count) {
        this.group_finished_count = group_finished_count;
    }

    public void setDeliver_info(DeliverInfo deliver_info) {
        this.deliver_info = deliver_info;
    }

    /**
     * Stores the caller's list itself, so later changes to that list show through getOrder_info.
     */
    public void setOrder_info(ArrayList<OrderInfoV5> order_info) {
        this.order_info = order_info;
    }
}
