/*
 * Gathers the data for an invoice: creation time, shop id, amount, title, and the receiver's name,
 * phone and location. Each field has a plain getter and setter with no checks. Until set, any
 * string may be null and money is 0.
 */
package com.mellelia.windthunder.model;

public class PostInvoice {

    private String create_time;

    private String shop_id;

    /**
     * A float amount, so a value such as 0.1 is not stored exactly, and a sum of many amounts can
     * drift by small fractions.
     */
    private float money;

    private String receiver_tel;

    private String receiver_name;

    private String receiver_location;

    private String title;

    public String getCreate_time() {
        return create_time;
    }

    public float getMoney() {
        return money;
    }

    public String getReceiver_location() {
        return receiver_location;
    }

    public String getReceiver_name() {
        return receiver_name;
    }

    public String getReceiver_tel() {
        return receiver_tel;
    }

    public String getShop_id() {
        return shop_id;
    }

    public String getTitle() {
        return title;
    }


    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setMoney(float money) {
        this.money = money;
    }

    public void setReceiver_location(String receiver_location) {
        this.receiver_location = receiver_location;
    }

    public void setReceiver_name(String receiver_name) {
        this.receiver_name = receiver_name;
    }

    public void setReceiver_tel(String receiver_tel) {
        this.receiver_tel = receiver_tel;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

}
