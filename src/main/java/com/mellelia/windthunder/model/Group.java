/*
 * Mutable record of a group's values. group_num, subscribe_time, group_set, create_time,
 * order_type_name, distance and status are strings; deliver_num, total, deliver, finished and
 * order_type_id are ints; tip is a float. Each accessor passes its field straight through, so
 * unset strings are null and numbers are 0. Both order_type_id and order_type_name are kept, and
 * nothing here keeps them in agreement.
 */
package com.mellelia.windthunder.model;

public class Group {
    private String group_num;
    private int deliver_num;
    private String subscribe_time;
    private String group_set;
    private String create_time;
    private String order_type_name;
    /**
     * distance is a String here, unlike the float distance in BoundDeliverInfo, so any numeric use
     * must parse it first.
     */
    private String distance;
    private String status;
    /**
     * total, deliver and finished are stored separately, and none is computed from another.
     */
    private int total;
    private int deliver;
    private int finished;
    /**
     * tip is a float, so fractional amounts are held only approximately.
     */
    private float tip;
    private int order_type_id;

    public int getOrder_type_id() {
        return order_type_id;
    }

    public float getTip() {
        return tip;
    }

    public void setTip(float tip) {
        this.tip = tip;
    }

    public String getCreate_time() {
        return create_time;
    }

    public int getDeliver() {
        return deliver;
    }

    public int getDeliver_num() {
        return deliver_num;
    }

    public String getDistance() {
        return distance;
    }

    public int getFinished() {
        return finished;
    }

    public String getGroup_num() {
        return group_num;
    }

    public String getGroup_set() {
        return group_set;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public String getStatus() {
        return status;
    }

    public String getSubscribe_time() {
        return subscribe_time;
    }

    public int getTotal() {
        return total;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDeliver(int deliver) {
        this.deliver = deliver;
    }

    public void setDeliver_num(int deliver_num) {
        this.deliver_num = deliver_num;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setFinished(int finished) {
        this.finished = finished;
    }

    public void setGroup_num(String group_num) {
        this.group_num = group_num;
    }

    public void setGroup_set(String group_set) {
        this.group_set = group_set;
    }

    public void setOrder_type_id(int order_type_id) {
        this.order_type_id = order_type_id;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscribe_time(String subscribe_time) {
        this.subscribe_time = subscribe_time;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
