/*
 * Splits NearWindMan entries into full_time and part_time lists; each is stored as given and stays
 * null if never set, so check before iterating.
 */
package com.mellelia.windthunder.model;

import java.util.List;

public class NearAllWindMan {
    private List<NearWindMan> full_time;
    private List<NearWindMan> part_time;

    public List<NearWindMan> getFull_time() {
        return full_time;
    }

    public List<NearWindMan> getPart_time() {
        return part_time;
    }

    public void setFull_time(List<NearWindMan> full_time) {
        this.full_time = full_time;
    }

    public void setPart_time(List<NearWindMan> part_time) {
        this.part_time = part_time;
    }
}
