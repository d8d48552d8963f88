/*
 * Holds wallet figures: a count of orders waiting for payment and three float balances, total,
 * normal and profit.
 */
package com.mellelia.windthunder.model;

public class WalletBalances {

    private int wait_pay_order_count;

    /**
     * Stored as given and not computed as normal_balance plus profit_balance, so the three can
     * disagree, for example a total of 10.0 beside a normal balance of 6.0 and a profit balance of
     * 3.0.
     */
    private float total_balance;

    private float normal_balance;

    private float profit_balance;

    public float getNormal_balance() {
        return normal_balance;
    }

    public float getProfit_balance() {
        return profit_balance;
    }

    public float getTotal_balance() {
        return total_balance;
    }

    public int getWait_pay_order_count() {
        return wait_pay_order_count;
    }

    public void setNormal_balance(float normal_balance) {
        this.normal_balance = normal_balance;
    }

    public void setProfit_balance(float profit_balance) {
        this.profit_balance = profit_balance;
    }

    public void setTotal_balance(float total_balance) {
        this.total_balance = total_balance;
    }

    public void setWait_pay_order_count(int wait_pay_order_count) {
        this.wait_pay_order_count = wait_pay_order_count;
    }
}
