/*
 * Holds one recommendation code, which can only be read through getCode.
 */
package com.mellelia.windthunder.model;

public class RecommendCode {
    private String code;

    public String getCode() {
        return code;
    }
}
