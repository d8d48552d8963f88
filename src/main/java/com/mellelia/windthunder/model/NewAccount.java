/*
 * Holds an account snapshot: an int owner_id and four float money figures for balance, reward
 * balance, total cash back and total cost. None is computed from the others here, so balance is
 * not derived from costs or cash back.
 */
package com.mellelia.windthunder.model;

public class NewAccount {
    /**
     * Setters accept any float, negatives included.
     */
    private float balance;
    private int owner_id;
    private float reward_balance;
    private float total_cash_back;
    private float total_cost;

    public float getBalance() {
        return balance;
    }

    public int getOwner_id() {
        return owner_id;
    }

    public float getReward_balance() {
        return reward_balance;
    }

    public float getTotal_cash_back() {
        return total_cash_back;
    }

    public float getTotal_cost() {
        return total_cost;
    }

    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setOwner_id(int owner_id) {
        this.owner_id = owner_id;
    }

    public void setReward_balance(float reward_balance) {
        this.reward_balance = reward_balance;
    }

    public void setTotal_cash_back(float total_cash_back) {
        this.total_cash_back = total_cash_back;
    }

    public void setTotal_cost(float total_cost) {
        this.total_cost = total_cost;
    }
}
