/*
 * Profile change data of name, tel and code; all three can be set, but only tel can be read back.
 */
package com.mellelia.windthunder.model;

public class ModifyInfo {
    private String name;
    private String tel;
    private String code;

    public String getTel() {
        return tel;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public void setCode(String code) {
        this.code = code;
    }
}
