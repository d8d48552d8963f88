/*
 * Charge order whose number can only be read and whose amount can only be set.
 */
package com.mellelia.windthunder.model;

public class ChargeOrder {
    private String order_num;
    private float amount;

    public String getOrder_num() {
        return order_num;
    }

    public void setAmount(float amount) {
        this.amount = amount;
    }
}
