/*
 * Holds a single boolean status, read through isStatus, false by default.
 */
package com.mellelia.windthunder.model;

public class CreateCheck {
    private boolean status;

    public boolean isStatus() {
        return status;
    }
}
