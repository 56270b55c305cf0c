/*
 * Carries one account record between fastjson and the screens. Each getter and setter pair names
 * the same JSON key, so parsing a server object and writing one back use the keys id, type,
 * account and name.
 */
package com.alraro.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A cash-out account of the user (type 1, 2 or 3), listed on the cash and wallet screens.
 */
public class CashAccountBean {

    private String id;
    private int type;
    private String account;
    private String userName;

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "account")
    public String getAccount() {
        return account;
    }

    @JSONField(name = "account")
    public void setAccount(String account) {
        this.account = account;
    }

    /**
     * The JSON key is "name", not "userName", in both directions, so renaming the field or its
     * accessors leaves the wire format unchanged.
     */
    @JSONField(name = "name")
    public String getUserName() {
        return userName;
    }

    @JSONField(name = "name")
    public void setUserName(String userName) {
        this.userName = userName;
    }
}
