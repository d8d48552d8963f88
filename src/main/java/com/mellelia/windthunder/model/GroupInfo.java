/*
 * Carries a group's create and end times, a finished count and a status string through getters and
 * setters with no validation.
 */
package com.mellelia.windthunder.model;

public class GroupInfo {
    /**
     * Times are raw strings that nothing here parses or checks, so ordering or comparing them is
     * left to the caller.
     */
    private String create_time;
    private String end_time;
    private int group_finished_count;
    private String group_status;

    public String getCreate_time() {
        return create_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public int getGroup_finished_count() {
        return group_finished_count;
    }

    public String getGroup_status() {
        return group_status;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setGroup_finished_count(int group_finished_count) {
        this.group_finished_count = group_finished_count;
    }

    public void setGroup_status(String group_status) {
        this.group_status = group_status;
    }
}
