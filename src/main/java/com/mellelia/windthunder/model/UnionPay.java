/*
 * Holds an order number and a description; the fields are package-private, so classes in this
 * package can reach them without the accessors.
 */
package com.mellelia.windthunder.model;

public class UnionPay {
    String order_num;

    String desc;

    public String getDesc() {
        return desc;
    }

    public String getOrder_num() {
        return order_num;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setOrder_num(String order_num) {
        this.order_num = order_num;
    }
}
