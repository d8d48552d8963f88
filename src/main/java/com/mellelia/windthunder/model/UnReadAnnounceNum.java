/*
 * Holds the total number of system notices and the number not yet read. No check keeps no_read_num
 * at or below the total, and both are plain ints that start at 0.
 */
package com.mellelia.windthunder.model;

public class UnReadAnnounceNum {
    private int total_system_notice_num;

    private int no_read_num;

    public int getNo_read_num() {
        return no_read_num;
    }

    public int getTotal_system_notice_num() {
        return total_system_notice_num;
    }

    public void setNo_read_num(int no_read_num) {
        this.no_read_num = no_read_num;
    }

    public void setTotal_system_notice_num(int total_system_notice_num) {
        this.total_system_notice_num = total_system_notice_num;
    }
}
