/*
 * Holds two int counts, deliver_num and shop_num, stored as given; an unset count reads 0, which
 * looks the same as a real zero.
 */
package com.mellelia.windthunder.model;

public class AroundNum {
    private int deliver_num;
    private int shop_num;

    public int getDeliver_num() {
        return deliver_num;
    }

    public int getShop_num() {
        return shop_num;
    }

    public void setDeliver_num(int deliver_num) {
        this.deliver_num = deliver_num;
    }

    public void setShop_num(int shop_num) {
        this.shop_num = shop_num;
    }
}
