/*
 * Pairs one Recharge summary with a list of RecordList entries; both references are stored and
 * returned exactly as set, with no copying or checks.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class AccountRecharge {
    private Recharge info;
    private List<RecordList> list;

    public Recharge getInfo() {
        return info;
    }

    public List<RecordList> getList() {
        return list;
    }

    public void setInfo(Recharge info) {
        this.info = info;
    }

    public void setList(List<RecordList> list) {
        this.list = list;
    }
}
