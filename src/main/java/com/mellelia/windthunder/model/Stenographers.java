/*
 * Holds an id and a MAC string; because the field name is uppercase, its accessors are getMAC and
 * setMAC.
 */
package com.mellelia.windthunder.model;

public class Stenographers {
    private String MAC;
    private String id;

    public String getId() {
        return id;
    }

    public String getMAC() {
        return MAC;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMAC(String MAC) {
        this.MAC = MAC;
    }
}
