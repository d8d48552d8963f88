/*
 * Pairs an int num with a list of InviteRecord rows; num is set on its own and is not derived from
 * records.size().
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class InviteRecordList {
    private int num;
    private List<InviteRecord> records;

    public int getNum() {
        return num;
    }

    public List<InviteRecord> getRecords() {
        return records;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public void setRecords(List<InviteRecord> records) {
        this.records = records;
    }
}
