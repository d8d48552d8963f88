/*
 * Read-only holder for one chat message: id, role, avatar, sender name, creation time and text.
 * With no setters and no constructor arguments, its fields keep their defaults (0 and null) unless
 * something outside these methods sets them.
 */
package com.mellelia.fengxin.model;

public class ChatServiceMsgInfo {
    private int id;
    private String role;
    private String avatar;
    private String owner_name;
    /**
     * The creation time is kept as the raw string and is never parsed here.
     */
    private String create_time;
    private String message;

    public int getId() {
        return id;
    }

    public String getRole() {
        return role;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getOwner_name() {
        return owner_name;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getMessage() {
        return message;
    }
}
