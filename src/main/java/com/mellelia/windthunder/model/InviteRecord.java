/*
 * Describes one invite entry with a shop name, phone, status code, cost total and last-cost time,
 * each stored exactly as set. last_cost_time stays an unparsed String, so any date handling
 * belongs to the caller.
 */
package com.mellelia.windthunder.model;

public class InviteRecord {
    private String last_cost_time;
    private String shop_name;
    /**
     * An unset status reads 0, which a caller can't tell apart from a real status of 0.
     */
    private int status;
    private String tel;
    private float total_cost;

    public String getLast_cost_time() {
        return last_cost_time;
    }

    public String getShop_name() {
        return shop_name;
    }

    public int getStatus() {
        return status;
    }

    public String getTel() {
        return tel;
    }

    public float getTotal_cost() {
        return total_cost;
    }

    public void setLast_cost_time(String last_cost_time) {
        this.last_cost_time = last_cost_time;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTotal_cost(float total_cost) {
        this.total_cost = total_cost;
    }
}
