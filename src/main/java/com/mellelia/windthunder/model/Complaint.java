/*
 * Groups content text with an Origin and a ComplaintObject. The getters return the stored objects
 * themselves, and each may be null until its setter runs.
 */
package com.mellelia.windthunder.model;

public class Complaint {
    private String content;
    private Origin origin;
    private ComplaintObject object;

    public String getContent() {
        return content;
    }

    public ComplaintObject getObject() {
        return object;
    }

    public Origin getOrigin() {
        return origin;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setObject(ComplaintObject object) {
        this.object = object;
    }

    public void setOrigin(Origin origin) {
        this.origin = origin;
    }
}
