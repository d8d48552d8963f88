/*
 * Shop referral of shop name, phone and type; all three are write-only here, since the class has
 * setters and no getters.
 */
package com.mellelia.windthunder.model;

public class RecommendShop {
    private String shop_name;
    private String phone;
    private String type;

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setType(String type) {
        this.type = type;
    }
}
