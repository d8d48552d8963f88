/*
 * Holds three float figures (daily average, monthly average and total) exactly as set; none is
 * computed from another here.
 */
package com.mellelia.windthunder.model;

public class CostTop {
    /**
     * float keeps about seven significant digits, so a value like 1234567.89 reads back as
     * 1234567.9 and loses its cents.
     */
    private float avg_daily;
    private float avg_monthly;
    private float total;

    public float getAvg_daily() {
        return avg_daily;
    }

    public float getAvg_monthly() {
        return avg_monthly;
    }

    public float getTotal() {
        return total;
    }

    public void setAvg_daily(float avg_daily) {
        this.avg_daily = avg_daily;
    }

    public void setAvg_monthly(float avg_monthly) {
        this.avg_monthly = avg_monthly;
    }

    public void setTotal(float total) {
        this.total = total;
    }
}
