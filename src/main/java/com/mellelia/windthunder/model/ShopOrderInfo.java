/*
 * Holds one order count, readable and writable, starting at zero.
 */
package com.mellelia.windthunder.model;

public class ShopOrderInfo {
    private int count;

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }
}
