/*
 * Model with one name field, readable and with no setter.
 */
package com.mellelia.windthunder.model;

public class Area {
    private String name;

    public String getName() {
        return name;
    }
}
