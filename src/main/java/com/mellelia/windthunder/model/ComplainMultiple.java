/*
 * One selectable entry in a multiple-complaint list, made of an id, name, avatar, address and a
 * selected flag. Every field except address has a setter, while address can only be read. selected
 * is false until setSelected changes it.
 */
package com.mellelia.windthunder.model;

public class ComplainMultiple {
    private String id;
    private String name;
    private String avatar;
    private String address;
    private boolean selected;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getAddress() {
        return address;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
