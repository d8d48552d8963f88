/*
 * Serializable record of a deliver: avatar, deliver_avatar, end_time, name, tel, user_id and
 * deliver_status strings, plus two int counts. Implementing java.io.Serializable lets it go
 * through Java serialization. With no serialVersionUID declared, one is computed from the class
 * structure, so adding or removing fields makes earlier serialized copies fail to load with
 * InvalidClassException.
 */
package com.mellelia.windthunder.model;

import java.io.Serializable;

public class Deliver implements Serializable {
    private String avatar;
    private String end_time;
    private String name;
    private String tel;
    private String user_id;
    /**
     * avatar and deliver_avatar are separate fields, and each getter returns only its own.
     */
    private String deliver_avatar;
    private String deliver_status;
    private int complaint_count;
    private int finish_count;

    public int getComplaint_count() {
        return complaint_count;
    }

    public int getFinish_count() {
        return finish_count;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getDeliver_avatar() {
        return deliver_avatar;
    }

    public String getDeliver_status() {
        return deliver_status;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getUser_id() {
        return user_id;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setComplaint_count(int complaint_count) {
        this.complaint_count = complaint_count;
    }

    public void setDeliver_avatar(String deliver_avatar) {
        this.deliver_avatar = deliver_avatar;
    }

    public void setDeliver_status(String deliver_status) {
        this.deliver_status = deliver_status;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public void setFinish_count(int finish_count) {
        this.finish_count = finish_count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setUser_id(String user_id) {
        this.user_id = user_id;
    }
}
