/*
 * Describes one order type by id and name, with a starting fare, a unit cost and a logo Image.
 */
package com.mellelia.windthunder.model;

public class OrderType {
    private String id;
    private String name;
    /**
     * Both fares are floats, so a value such as 2.5 keeps its fraction but is subject to float
     * rounding.
     */
    private float starting_fare;
    private float unit_cost;
    private Image logo;

    public String getId() {return id;}

    public Image getLogo() {return logo;}

    public String getName() {return name;}

    public float getStarting_fare() { return starting_fare;}

    public float getUnit_cost() {return unit_cost;}

    public void setId(String id) {this.id = id;}

    public void setLogo(Image logo) {this.logo = logo;}

    public void setName(String name) {this.name = name;}

    public void setStarting_fare(float starting_fare) {this.starting_fare = starting_fare;}

    public void setUnit_cost(float unit_cost) {this.unit_cost = unit_cost;}
}
