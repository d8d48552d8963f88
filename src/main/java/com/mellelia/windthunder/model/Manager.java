/*
 * Manager contact with name, tel and avatar, all read-only because the class has no setters.
 */
package com.mellelia.windthunder.model;

public class Manager {
    private String name;
    private String tel;
    private String avatar;

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getAvatar() {
        return avatar;
    }
}
