/*
 * Wraps a nested Order, a Turnover and a list of BoundDeliverInfo; getOrder returns the inner
 * instance, not this one. As the class is Serializable, Turnover and the list with its elements
 * must be Serializable too, or writing fails.
 */
package com.mellelia.windthunder.model;

import java.io.Serializable;
import java.util.List;

public class Order implements Serializable{
    private Order order;
    Turnover turnover;
    List<BoundDeliverInfo> windmans;

    public Order getOrder() {
        return order;
    }

    public Turnover getTurnover() {
        return turnover;
    }

    public List<BoundDeliverInfo> getWindmans() {
        return windmans;
    }

    public void setOrder(Order order) {
        this.order = order;
    }

    public void setTurnover(Turnover turnover) {
        this.turnover = turnover;
    }

    public void setWindmans(List<BoundDeliverInfo> windmans) {
        this.windmans = windmans;
    }
}
