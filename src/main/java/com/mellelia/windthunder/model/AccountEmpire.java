/*
 * Mutable holder for an avatar_qiniu_hash string and a name. Both are read and written only
 * through plain getters and setters, and both start null.
 */
package com.mellelia.windthunder.model;

public class AccountEmpire {
    private String avatar_qiniu_hash;
    private String name;

    public String getAvatar_qiniu_hash() {
        return avatar_qiniu_hash;
    }

    public String getName() {
        return name;
    }

    public void setAvatar_qiniu_hash(String avatar_qiniu_hash) {
        this.avatar_qiniu_hash = avatar_qiniu_hash;
    }

    public void setName(String name) {
        this.name = name;
    }
}
