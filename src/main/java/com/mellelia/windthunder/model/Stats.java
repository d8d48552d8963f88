/*
 * Holds four order counts, for waiting, delivering, sending and done, as Strings rather than
 * numbers.
 */
package com.mellelia.windthunder.model;

public class Stats {
    /**
     * Because the counts are Strings, arithmetic needs parsing first, and a null value fails
     * there: Integer.parseInt(null) throws NumberFormatException.
     */
    private String wait_count;
    private String deliver_count;
    private String send_count;
    private String done_count;

    public String getDeliver_count() {
        return deliver_count;
    }

    public String getDone_count() {
        return done_count;
    }

    public String getSend_count() {
        return send_count;
    }

    public String getWait_count() {
        return wait_count;
    }

    public void setDeliver_count(String deliver_count) {
        this.deliver_count = deliver_count;
    }

    public void setDone_count(String done_count) {
        this.done_count = done_count;
    }

    public void setSend_count(String send_count) {
        this.send_count = send_count;
    }

    public void setWait_count(String wait_count) {
        this.wait_count = wait_count;
    }
}
