/*
 * Profile of a recommended deliverer: name, gravatar, user id, phone and creation time, all kept
 * as strings.
 */
package com.mellelia.windthunder.model;

public class RecommendedDeliver {
    private String name;
    private String gravatar;
    /**
     * The user id is a String, not a number, so a value such as 007 keeps its leading zeros.
     */
    private String user_id;
    private String tel;
    /**
     * Also a string; this class does no date parsing.
     */
    private String create_time;

    public String getCreate_time() {
        return create_time;
    }

    public String getGravatar() {
        return gravatar;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setGravatar(String gravatar) {
        this.gravatar = gravatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
