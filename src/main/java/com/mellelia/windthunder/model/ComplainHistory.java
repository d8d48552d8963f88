/*
 * Mutable entry holding create_time, id and type strings and two flags, revocable and deleted,
 * both false until set.
 */
package com.mellelia.windthunder.model;

public class ComplainHistory {
    private String create_time;
    private String id;
    private String type;
    /**
     * Each flag is stored as given; nothing here ties deleted to revocable, so both may be true at
     * once.
     */
    private boolean revocable;
    private boolean deleted;

    public String getId() {
        return id;
    }

    public String getType() {
        return type;
    }

    public boolean isRevocable() {
        return revocable;
    }

    public boolean isDeleted() {
        return deleted;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRevocable(boolean revocable) {
        this.revocable = revocable;
    }

    public void setType(String type) {
        this.type = type;
    }
}
