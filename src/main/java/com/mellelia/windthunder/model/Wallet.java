/*
 * Holds a wallet id, which can only be read through getId.
 */
package com.mellelia.windthunder.model;

public class Wallet {
    private String id;

    public String getId() {
        return id;
    }
}
