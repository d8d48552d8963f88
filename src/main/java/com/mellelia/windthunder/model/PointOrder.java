/*
 * Holds the inputs of one point order: cargo name, distance, money, remark, shop id, a subscribe
 * time string, and sender and receiver both typed as Sender. Being Serializable, it needs Sender
 * to be Serializable too, or writing either endpoint fails.
 */
package com.mellelia.windthunder.model;

import java.io.Serializable;

public class PointOrder implements Serializable{
    private String cargo_name;
    private int distance;
    private float money;
    /**
     * receiver reuses the Sender type, so both endpoints carry the same set of fields.
     */
    private Sender receiver;
    private String remark;
    private Sender sender;
    private int shop_id;
    /**
     * subscribe_time is kept as raw text; nothing here parses or checks it.
     */
    private String subscribe_time;

    public String getCargo_name() {
        return cargo_name;
    }

    public int getDistance() {
        return distance;
    }

    public float getMoney() {
        return money;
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

    public String getSubscribe_time() {
        return subscribe_time;
    }

    public void setCargo_name(String cargo_name) {
        this.cargo_name = cargo_name;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setMoney(float money) {
        this.money = money;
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

    public void setSubscribe_time(String subscribe_time) {
        this.subscribe_time = subscribe_time;
    }
}
