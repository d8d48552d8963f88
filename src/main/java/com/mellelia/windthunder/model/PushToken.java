/*
 * Pairs a push token with an app type string; both are plain fields that stay null until set.
 */
package com.mellelia.windthunder.model;

public class PushToken {
    private String token;
    private String app_type;

    public String getApp_type() {
        return app_type;
    }

    public String getToken() {
        return token;
    }

    public void setApp_type(String app_type) {
        this.app_type = app_type;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
