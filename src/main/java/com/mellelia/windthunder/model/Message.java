/*
 * One chat message, holding its content and whether the user wrote it; these start as null and
 * false until their setters run.
 */
package com.mellelia.windthunder.model;

public class Message {
    private boolean isUser;
    private String content;

    public boolean getIsUser() {
        return isUser;
    }

    public String getContent() {
        return content;
    }

    public void setIsUser(boolean isUser) {
        this.isUser = isUser;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
