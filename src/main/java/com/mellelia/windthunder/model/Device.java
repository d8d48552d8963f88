/*
 * Wraps a single int device_id, which reads 0 until it is set.
 */
package com.mellelia.windthunder.model;

public class Device {
    private int device_id;

    public int getDevice_id() {
        return device_id;
    }

    public void setDevice_id(int device_id) {
        this.device_id = device_id;
    }
}
