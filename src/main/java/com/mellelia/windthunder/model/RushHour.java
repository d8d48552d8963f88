/*
 * Holds two flags, whether it is rush hour and an operation flag; both are false until set.
 */
package com.mellelia.windthunder.model;

public class RushHour {

    private boolean is_rush_hour;

    private boolean operation;

    public boolean isIs_rush_hour() {
        return is_rush_hour;
    }

    public boolean isOperation() {
        return operation;
    }

    public void setIs_rush_hour(boolean is_rush_hour) {
        this.is_rush_hour = is_rush_hour;
    }

    public void setOperation(boolean operation) {
        this.operation = operation;
    }
}
