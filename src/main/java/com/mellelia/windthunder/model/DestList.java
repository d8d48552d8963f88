/*
 * Holds a list of Search destinations, a separate dest_num count and a shop id. Nothing keeps
 * dest_num equal to the list's size, and shop_id is a String here while PointOrder stores it as an
 * int.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class DestList {
    private List<Search> dest_list;
    private int dest_num;
    private String shop_id;

    public List<Search> getDest_list() {
        return dest_list;
    }

    public int getDest_num() {
        return dest_num;
    }

    public String getShop_id() {
        return shop_id;
    }

    public void setDest_list(List<Search> dest_list) {
        this.dest_list = dest_list;
    }

    public void setDest_num(int dest_num) {
        this.dest_num = dest_num;
    }

    public void setShop_id(String shop_id) {
        this.shop_id = shop_id;
    }
}
