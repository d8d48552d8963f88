/*
 * Cash-back entry of time, type and float amount, all read-only; BackRecord inherits the same
 * three fields.
 */
package com.mellelia.windthunder.model;

public class CashBack {
    private String time;
    private String type;
    private float amount;

    public String getTime() {
        return time;
    }

    public String getType() {
        return type;
    }

    public float getAmount() {
        return amount;
    }
}
