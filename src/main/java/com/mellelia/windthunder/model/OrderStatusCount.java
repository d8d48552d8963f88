/*
 * Carries eight separate order counters: overall totals, a monthly count and counts by state
 * (finished, closed, sending, adopted, waiting to be adopted). Each counter has only a plain
 * getter and setter. Nothing ties them together, so no method checks that the per-state counts add
 * up to total_count. Every count starts at 0.
 */
package com.mellelia.windthunder.model;

public class OrderStatusCount {
    private int total_count;

    private int monthly_count;

    /**
     * Kept apart from finished_count; the class stores both values as given and derives neither
     * one from the other.
     */
    private int total_finished_count;

    private int finished_count;

    private int closed_count;

    private int sending_count;

    private int adopted_count;

    /**
     * A plain int, so a negative value is stored as it arrives.
     */
    private int wait_adopt_count;

    public int getAdopted_count() {
        return adopted_count;
    }

    public int getClosed_count() {
        return closed_count;
    }

    public int getFinished_count() {
        return finished_count;
    }

    public int getMonthly_count() {
        return monthly_count;
    }

    public int getSending_count() {
        return sending_count;
    }

    public int getTotal_count() {
        return total_count;
    }

    public int getTotal_finished_count() {
        return total_finished_count;
    }

    public int getWait_adopt_count() {
        return wait_adopt_count;
    }

    public void setAdopted_count(int adopted_count) {
        this.adopted_count = adopted_count;
    }

    public void setClosed_count(int closed_count) {
        this.closed_count = closed_count;
    }

    public void setFinished_count(int finished_count) {
        this.finished_count = finished_count;
    }

    public void setMonthly_count(int monthly_count) {
        this.monthly_count = monthly_count;
    }

    public void setSending_count(int sending_count) {
        this.sending_count = sending_count;
    }

    public void setTotal_count(int total_count) {
        this.total_count = total_count;
    }

    public void setTotal_finished_count(int total_finished_count) {
        this.total_finished_count = total_finished_count;
    }

    public void setWait_adopt_count(int wait_adopt_count) {
        this.wait_adopt_count = wait_adopt_count;
    }
}
