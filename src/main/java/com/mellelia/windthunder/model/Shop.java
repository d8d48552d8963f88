/*
 * Describes a shop: identity, status, images, contact phones, logo, location and district,
 * merchant and rush-hour flags, order info, and optional extras such as open time, distance,
 * pricing and business range. Most members are plain accessors over their own field. The avatar
 * accessors share state with the logo field, so setAvatar and setLogo overwrite each other.
 * getOpen_time turns a missing value into 0.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class Shop {
    private String id;
    private String name;
    private String status;
    private List<Image> images;
    private String phone;
    private String logo;
    private String location_desc;
    private Location location;
    private String subscriber_tel;

    private String business_district_name;

    private boolean big_volume_merchant;

    private ShopOrderInfo order_info;

    private boolean is_rush_hour;

    private String shop_type;
    private String owner_tel;
    /**
     * The numeric extras are boxed Integer, so each one stays null until a value is given; only
     * open_time's getter maps that null to 0.
     */
    private Integer open_time;
    private String business_scope;
    private Integer distance;
    private Integer pricing;
    private Integer order_count;
    private String landmark;
    private String expect_forwarding_time;
    private String image;
    /**
     * The field and its type share the name business_range. In declarations the name means the
     * type; in expressions such as this.business_range it means the field.
     */
    private business_range business_range;

    public String getBusiness_district_name() {
        return business_district_name;
    }

    public String getId() {
        return id;
    }

    public List<Image> getImages() {
        return images;
    }

    public Location getLocation() {
        return location;
    }

    public String getLocation_desc() {
        return location_desc;
    }

    public String getLogo() {
        return logo;
    }

    public String getName() {
        return name;
    }

    public ShopOrderInfo getOrder_info() {
        return order_info;
    }

    public String getPhone() {
        return phone;
    }

    public String getShop_type() {
        return shop_type;
    }

    public String getStatus() {
        return status;
    }

    public String getSubscriber_tel() {
        return subscriber_tel;
    }

    public boolean isBig_volume_merchant() {
        return big_volume_merchant;
    }

    public boolean isIs_rush_hour() {
        return is_rush_hour;
    }

    public void setBig_volume_merchant(boolean big_volume_merchant) {
        this.big_volume_merchant = big_volume_merchant;
    }

    public void setBusiness_district_name(String business_district_name) {
        this.business_district_name = business_district_name;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setIs_rush_hour(boolean is_rush_hour) {
        this.is_rush_hour = is_rush_hour;
    }

    public void setLocation(Location location) {
        this.location = location;
    }

    public void setLocation_desc(String location_desc) {
        this.location_desc = location_desc;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrder_info(ShopOrderInfo order_info) {
        this.order_info = order_info;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public void setShop_type(String shop_type) {
        this.shop_type = shop_type;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setSubscriber_tel(String subscriber_tel) {
        this.subscriber_tel = subscriber_tel;
    }

    /** The shop's avatar is its logo. */
    public String getAvatar() {
        // Reads the same field as getLogo, so after setLogo is called with a URL, getAvatar
        // returns that same URL.
        return logo;
    }

    public String getOwner_tel() {
        return owner_tel;
    }

    /**
     * Checks for null before unboxing, so an unset open_time gives 0 instead of the
     * NullPointerException that auto-unboxing a null Integer would throw.
     */
    public int getOpen_time() {
        return open_time == null ? 0 : open_time;
    }

    public String getBusiness_scope() {
        return business_scope;
    }

    public business_range getBusiness_range() {
        return business_range;
    }

    public void setAvatar(String avatar) {
        // Writes logo, so a later setLogo replaces the avatar and the reverse also holds; there is
        // no separate avatar field.
        this.logo = avatar;
    }

    public void setOwner_tel(String owner_tel) {
        this.owner_tel = owner_tel;
    }

    /**
     * Boxes the int into the Integer field, so after this call getOpen_time returns the given
     * value, including 0.
     */
    public void setOpen_time(int open_time) {
        this.open_time = open_time;
    }

    public void setBusiness_scope(String business_scope) {
        this.business_scope = business_scope;
    }

    /**
     * The int is boxed when stored; until this is called, distance stays null.
     */
    public void setDistance(int distance) {
        this.distance = distance;
    }

    public void setPricing(int pricing) {
        this.pricing = pricing;
    }

    public void setOrder_count(int order_count) {
        this.order_count = order_count;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setExpect_forwarding_time(String expect_forwarding_time) {
        this.expect_forwarding_time = expect_forwarding_time;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setBusiness_range(business_range business_range) {
        this.business_range = business_range;
    }
}
