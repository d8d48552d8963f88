/*
 * Describes one balance entry: an int id and amount, a type, a description, a creation time and
 * the related order's details as a RechargeDetailOrderInfo.
 */
package com.mellelia.windthunder.model;

public class RechargeDetail {
    private int id;
    /**
     * Unlike the float amounts elsewhere in this package this is an int, so it holds whole numbers
     * only.
     */
    private int amount;
    private String type;
    private String desc;
    private String create_time;
    private RechargeDetailOrderInfo order_info;

    public int getAmount() {return amount;}

    public String getCreate_time() {return create_time;}

    public String getDesc() {return desc;}

    public int getId() {return id;}

    public RechargeDetailOrderInfo getOrder_info() {return order_info;}

    public String getType() {return type;}

    public void setAmount(int amount) {this.amount = amount;}

    public void setCreate_time(String create_time) {this.create_time = create_time;}

    public void setDesc(String desc) {this.desc = desc;}

    public void setId(int id) {this.id = id;}

    public void setOrder_info(RechargeDetailOrderInfo order_info) {this.order_info = order_info;}

    public void setType(String type) {this.type = type;}
}
