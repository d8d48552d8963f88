package com.mellelia.windthunder.model;

import java.util.List;

/**
 * Summarises recommendations as a count, a float bonus and a list of RecommendRecord entries. The
 * count is stored separately from the list, so nothing here keeps it equal to records.size(). The
 * records list is null until set.
 */
public class Recommend {
    private int count;
    private float bonus;
    private List<RecommendRecord> records;

    public float getBonus() {
        return bonus;
    }

    public int getCount() {
        return count;
    }

    public List<RecommendRecord> getRecords() {
        return records;
    }

    public void setBonus(float bonus) {
        this.bonus = bonus;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setRecords(List<RecommendRecord> records) {
        this.records = records;
    }
}
