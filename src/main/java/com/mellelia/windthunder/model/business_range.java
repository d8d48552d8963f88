/*
 * Three string fields, cbd, school and community, each readable and writable; all are null until
 * set.
 */
package com.mellelia.windthunder.model;

public class business_range {
    private String cbd;
    private String school;
    private String community;

    public String getCbd() {
        return cbd;
    }

    public String getSchool() {
        return school;
    }

    public String getCommunity() {
        return community;
    }

    public void setCbd(String cbd) {
        this.cbd = cbd;
    }

    public void setSchool(String school) {
        this.school = school;
    }

    public void setCommunity(String community) {
        this.community = community;
    }
}
