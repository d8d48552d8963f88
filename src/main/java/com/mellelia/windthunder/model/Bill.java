/*
 * Bill with an id, a time string and a float cost; none of the three can be set through this
 * class.
 */
package com.mellelia.windthunder.model;

public class Bill {
    private String id;
    private String time;
    private float cost;

    public String getId() {
        return id;
    }

    public String getTime() {
        return time;
    }

    public float getCost() {
        return cost;
    }
}
