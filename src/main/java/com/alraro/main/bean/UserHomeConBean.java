/*
 * Holds three string values for a user: uid, avatar and total, with plain getters and setters.
 * total is a String, not a number.
 */
package com.alraro.main.bean;

public class UserHomeConBean {

    private String uid;
    private String total;
    private String avatar;

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTotal() {
        return total;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }
}
