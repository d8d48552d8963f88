/*
 * Holds a total amount for one date and type. The date is kept as a String, so no parsing or
 * validation happens here, and total_amount is a whole int.
 */
package com.mellelia.windthunder.model;

public class RechargeForDay {

    private String type;

    private String date;

    private int total_amount;

    public String getDate() {
        return date;
    }

    public int getTotal_amount() {
        return total_amount;
    }

    public String getType() {
        return type;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setTotal_amount(int total_amount) {
        this.total_amount = total_amount;
    }

    public void setType(String type) {
        this.type = type;
    }
}
