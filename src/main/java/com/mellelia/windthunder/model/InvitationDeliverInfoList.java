/*
 * Holds a list of InvitationDeliverInfo entries plus an int total set independently; total is
 * never computed from the list here.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class InvitationDeliverInfoList {
    private List<InvitationDeliverInfo> list;
    private int total;

    public List<InvitationDeliverInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<InvitationDeliverInfo> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
