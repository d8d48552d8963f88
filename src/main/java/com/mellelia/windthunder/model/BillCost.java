/*
 * Combines a CostTopInfo header with a list of Bill entries, keeping both references exactly as
 * they are set.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class BillCost {
    private CostTopInfo info;
    private List<Bill> list;

    public CostTopInfo getInfo() {
        return info;
    }

    public List<Bill> getList() {
        return list;
    }

    public void setInfo(CostTopInfo info) {
        this.info = info;
    }

    public void setList(List<Bill> list) {
        this.list = list;
    }
}
