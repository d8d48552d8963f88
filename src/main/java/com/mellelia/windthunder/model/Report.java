/*
 * Report of content and type; both fields are write-only, as the class has no getters.
 */
package com.mellelia.windthunder.model;

public class Report {
    private String content;
    private String type;

    public void setContent(String content) {
        this.content = content;
    }

    public void setType(String type) {
        this.type = type;
    }
}
