/*
 * Holds a shop profile: a business_range object, text for scope and location, three separate phone
 * strings, an int open_time and two int review statuses. Every accessor stores or returns its
 * field unchanged, with no validation.
 */
package com.mellelia.windthunder.model;

public class MyShopInfo {
    /**
     * The field and its type are both named business_range; Java reads the name as the type in
     * declarations and as the field in expressions such as the getter's return.
     */
    private business_range business_range;
    private String business_scope;
    private String location_desc;
    /**
     * Review statuses are bare ints not interpreted here; unset ones read 0.
     */
    private int location_review_status;
    private int open_time;
    /**
     * owner_tel, phone and tel are independent, so setting one leaves the others untouched.
     */
    private String owner_tel;
    private String phone;
    private String tel;
    private int tel_review_status;

    public business_range getBusiness_range() {
        return business_range;
    }

    public String getBusiness_scope() {
        return business_scope;
    }

    public String getLocation_desc() {
        return location_desc;
    }

    public int getLocation_review_status() {
        return location_review_status;
    }

    public int getOpen_time() {
        return open_time;
    }

    public String getOwner_tel() {
        return owner_tel;
    }

    public String getPhone() {
        return phone;
    }

    public String getTel() {
        return tel;
    }

    public int getTel_review_status() {
        return tel_review_status;
    }

    public void setBusiness_range(business_range business_range) {
        this.business_range = business_range;
    }

    public void setBusiness_scope(String business_scope) {
        this.business_scope = business_scope;
    }

    public void setLocation_desc(String location_desc) {
        this.location_desc = location_desc;
    }

    public void setLocation_review_status(int location_review_status) {
        this.location_review_status = location_review_status;
    }

    public void setOpen_time(int open_time) {
        this.open_time = open_time;
    }

    public void setOwner_tel(String owner_tel) {
        this.owner_tel = owner_tel;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setTel_review_status(int tel_review_status) {
        this.tel_review_status = tel_review_status;
    }
}
