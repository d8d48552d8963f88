/*
 * Records one recommendation with an id, a time string, a description and the recommended
 * deliverer as a RecommendedDeliver.
 */
package com.mellelia.windthunder.model;

public class RecommendRecord {
    private String id;
    private String recommend_time;
    private String desc;
    /**
     * getDeliver_info returns this stored reference itself, so a change made through the returned
     * object shows up in this record.
     */
    private RecommendedDeliver deliver_info;

    public RecommendedDeliver getDeliver_info() {
        return deliver_info;
    }

    public String getDesc() {
        return desc;
    }

    public String getId() {
        return id;
    }

    public String getRecommend_time() {
        return recommend_time;
    }

    public void setDeliver_info(RecommendedDeliver deliver_info) {
        this.deliver_info = deliver_info;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setRecommend_time(String recommend_time) {
        this.recommend_time = recommend_time;
    }
}
