/*
 * Plain mutable record of account figures: three String fields, five float amounts and two int
 * counts. Each getter and setter reads or replaces its field with no checks, so any value is
 * accepted as given, including negative amounts or null strings. Fields keep Java defaults (null,
 * 0, 0f) until set.
 */
package com.mellelia.windthunder.model;

public class AccountInfo {
    private String alipay_account;
    private String alipay_name;
    /**
     * Amounts are binary floats, so a value like 0.1 is held only approximately; adding or
     * comparing them carries that rounding.
     */
    private float balance;
    private float collection;
    private float cost;
    /**
     * Counts are plain ints with no lower bound enforced here.
     */
    private int invoice_count;
    private float max_invoice_amount;
    private float recharge;
    private int wait_pay_order_count;
    private String withdrawal_password;

    public String getAlipay_account() {
        return alipay_account;
    }

    public String getAlipay_name() {
        return alipay_name;
    }

    public float getBalance() {
        return balance;
    }

    public float getCollection() {
        return collection;
    }

    public float getCost() {
        return cost;
    }

    public int getInvoice_count() {
        return invoice_count;
    }

    public float getMax_invoice_amount() {
        return max_invoice_amount;
    }

    public float getRecharge() {
        return recharge;
    }

    public int getWait_pay_order_count() {
        return wait_pay_order_count;
    }

    public String getWithdrawal_password() {
        return withdrawal_password;
    }

    public void setAlipay_account(String alipay_account) {
        this.alipay_account = alipay_account;
    }

    public void setAlipay_name(String alipay_name) {
        this.alipay_name = alipay_name;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setCollection(float collection) {
        this.collection = collection;
    }

    public void setCost(float cost) {
        this.cost = cost;
    }

    public void setInvoice_count(int invoice_count) {
        this.invoice_count = invoice_count;
    }

    public void setMax_invoice_amount(float max_invoice_amount) {
        this.max_invoice_amount = max_invoice_amount;
    }

    public void setRecharge(float recharge) {
        this.recharge = recharge;
    }

    public void setWait_pay_order_count(int wait_pay_order_count) {
        this.wait_pay_order_count = wait_pay_order_count;
    }

    public void setWithdrawal_password(String withdrawal_password) {
        this.withdrawal_password = withdrawal_password;
    }
}
