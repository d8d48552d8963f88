/*
 * Mutable pair of a group_num string and a type string, both null until set; the accessors pass
 * them through unchanged.
 */
package com.mellelia.windthunder.model;

public class Complain {
    private String group_num;
    private String type;

    public String getGroup_num() {
        return group_num;
    }

    public String getType() {
        return type;
    }

    public void setGroup_num(String group_num) {
        this.group_num = group_num;
    }

    public void setType(String type) {
        this.type = type;
    }
}
