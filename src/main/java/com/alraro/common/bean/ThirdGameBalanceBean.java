package com.alraro.common.bean;

/**
 * A third-party game line of the line-conversion screen: its game code (biaoshi), type and code
 * for the balance query, and the balance last fetched.
 */
public class ThirdGameBalanceBean {

    private String biaoshi;
    private String type;
    private String code;
    private String balance;

    public String getBiaoshi() {
        return biaoshi;
    }

    public void setBiaoshi(String biaoshi) {
        this.biaoshi = biaoshi;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }
}
