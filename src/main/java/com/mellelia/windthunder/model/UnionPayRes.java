/*
 * Holds the tn string, which can only be read through getTn.
 */
package com.mellelia.windthunder.model;

public class UnionPayRes {
    private String tn;

    public String getTn() {
        return tn;
    }
}
