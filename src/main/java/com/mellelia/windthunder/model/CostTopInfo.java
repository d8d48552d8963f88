/*
 * Groups two CostTop figures named account and order; sharing one type, each carries the same
 * daily, monthly and total fields.
 */
package com.mellelia.windthunder.model;

public class CostTopInfo {
    private CostTop account;
    private CostTop order;

    public CostTop getAccount() {
        return account;
    }

    public CostTop getOrder() {
        return order;
    }

    public void setAccount(CostTop account) {
        this.account = account;
    }

    public void setOrder(CostTop order) {
        this.order = order;
    }
}
