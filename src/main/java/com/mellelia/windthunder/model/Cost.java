/*
 * Mutable entry with cashback, cost and sum floats and a cost_date string. sum is stored as set,
 * and nothing here computes it from cost and cashback.
 */
package com.mellelia.windthunder.model;

public class Cost {
    private float cashback;
    private float cost;
    private String cost_date;
    private float sum;

    public float getCashback() {
        return cashback;
    }

    public void setCashback(float cashback) {
        this.cashback = cashback;
    }

    public float getCost() {
        return cost;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public String getCost_date() {
        return cost_date;
    }

    public void setCost_date(String cost_date) {
        this.cost_date = cost_date;
    }

    public float getSum() {
        return sum;
    }

    public void setSum(float sum) {
        this.sum = sum;
    }
}
