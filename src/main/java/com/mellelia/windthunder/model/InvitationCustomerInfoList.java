/*
 * Holds a list of InvitationCustomerInfo entries with an int total that is set on its own, so
 * total need not match the list's size.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class InvitationCustomerInfoList {
    private List<InvitationCustomerInfo> list;
    private int total;

    public List<InvitationCustomerInfo> getList() {
        return list;
    }

    public int getTotal() {
        return total;
    }

    public void setList(List<InvitationCustomerInfo> list) {
        this.list = list;
    }

    public void setTotal(int total) {
        this.total = total;
    }
}
