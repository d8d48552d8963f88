/*
 * Holds a list of Cost entries and a float month_cost; the getter returns the stored list object
 * itself, so changes made through it show up here.
 */
package com.mellelia.windthunder.model;

import java.util.ArrayList;

public class BillDetail {
    private ArrayList<Cost> cost_list;
    private float month_cost;

    public ArrayList<Cost> getCost_list() {
        return cost_list;
    }

    public float getMonth_cost() {
        return month_cost;
    }

    public void setCost_list(ArrayList<Cost> cost_list) {
        this.cost_list = cost_list;
    }

    public void setMonth_cost(float month_cost) {
        this.month_cost = month_cost;
    }
}
