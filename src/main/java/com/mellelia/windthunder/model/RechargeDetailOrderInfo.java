/*
 * Names the order behind a RechargeDetail entry: the deliverer's name, the order number and the
 * order type name, each a plain string that is null until set.
 */
package com.mellelia.windthunder.model;

public class RechargeDetailOrderInfo {
    private String deliver_name;
    private String order_num;
    private String order_type_name;

    public String getDeliver_name() {
        return deliver_name;
    }

    public String getOrder_num() {
        return order_num;
    }

    public String getOrder_type_name() {
        return order_type_name;
    }

    public void setDeliver_name(String deliver_name) {
        this.deliver_name = deliver_name;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }

    public void setOrder_type_name(String order_type_name) {
        this.order_type_name = order_type_name;
    }
}
