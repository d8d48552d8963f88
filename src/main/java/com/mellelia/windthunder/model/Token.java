/*
 * Holds a token string and an int id, both read-only.
 */
package com.mellelia.windthunder.model;

public class Token {
    private String token;
    private int id;

    public String getToken() {
        return token;
    }

    public int getId() {
        return id;
    }
}
