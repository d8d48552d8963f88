/*
 * Bundles a list of LuckyPan items with an int status; the list reference is stored and returned
 * as is, so changes made through it show up here.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class Award {
    private List<LuckyPan> item_list;
    private int status;

    public List<LuckyPan> getItem_list() {
        return item_list;
    }

    public int getStatus() {
        return status;
    }

    public void setItem_list(List<LuckyPan> item_list) {
        this.item_list = item_list;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
