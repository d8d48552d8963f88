/*
 * Courier record of name, tel, avatar and a float distance, all read-only because the class has no
 * setters.
 */
package com.mellelia.windthunder.model;

public class Windman {
    private String name;
    private String tel;
    private String avatar;
    private float distance;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAvatar() {
        return avatar;
    }

    public float getDistance() {
        return distance;
    }
}
