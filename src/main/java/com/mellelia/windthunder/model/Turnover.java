/*
 * Holds two float totals, turnover and distribution expenses; both are only stored, and no
 * difference or margin is computed here.
 */
package com.mellelia.windthunder.model;

public class Turnover {
    private float turnover;

    private float distribution_expenses;

    public float getDistribution_expenses() {
        return distribution_expenses;
    }

    public float getTurnover() {
        return turnover;
    }

    public void setDistribution_expenses(float distribution_expenses) {
        this.distribution_expenses = distribution_expenses;
    }

    public void setTurnover(float turnover) {
        this.turnover = turnover;
    }
}
