/*
 * Blog entry with id, title, body, link, creation time as a string, and an Image that holds its
 * picture URL. All six fields are read-only here, because nothing in the class sets them.
 */
package com.mellelia.windthunder.model;

public class Blog {
    private String id;
    private String title;
    private String body;
    private String link;
    private String create_time;
    private Image image;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }

    public String getLink() {
        return link;
    }

    public String getCreate_time() {
        return create_time;
    }

    public Image getImage() {
        return image;
    }
}
