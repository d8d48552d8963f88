/*
 * Courier referral of tel and type; both fields are write-only, as neither has a getter.
 */
package com.mellelia.windthunder.model;

public class RecommendDeliver {
    private String tel;
    private String type;

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setType(String type) {
        this.type = type;
    }
}
