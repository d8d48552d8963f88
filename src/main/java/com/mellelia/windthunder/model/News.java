/*
 * Both lists start empty and have no setters; the getters return these live lists, so callers fill
 * them by adding directly.
 */
package com.mellelia.windthunder.model;

import java.util.ArrayList;
import java.util.List;

public class News {
    private List<Banner> top = new ArrayList<Banner>();
    private List<Blog> posts = new ArrayList<Blog>();

    public List<Blog> getPosts() {
        return posts;
    }

    public List<Banner> getTop() {
        return top;
    }
}
