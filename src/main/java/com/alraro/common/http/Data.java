package com.alraro.common.http;

/**
 * The data part of a server reply: its code (0 is success) and the info list as JSON text.
 */
public class Data {

    private int code;
    private String info;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getInfo() {
        return info;
    }

    public void setInfo(String info) {
        this.info = info;
    }
}
