/*
 * Holds a single daily order count, which is 0 until set.
 */
package com.mellelia.windthunder.model;

public class OrderStatistic {
    private int daily_order_count;

    public int getDaily_order_count() {
        return daily_order_count;
    }

    public void setDaily_order_count(int daily_order_count) {
        this.daily_order_count = daily_order_count;
    }
}
