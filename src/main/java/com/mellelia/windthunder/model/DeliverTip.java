/*
 * Pairs an int distance with a float money amount; no rule here links one to the other, and both
 * are stored as set.
 */
package com.mellelia.windthunder.model;

public class DeliverTip {
    private int distance;
    private float money;

    public int getDistance() {
        return distance;
    }

    public float getMoney() {
        return money;
    }

    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setMoney(float money) {
        this.money = money;
    }
}
