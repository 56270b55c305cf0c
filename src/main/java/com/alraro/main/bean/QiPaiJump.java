/*
 * Public-field response holder with an integer code and msg, purl and balance strings.
 */
package com.alraro.main.bean;

public class QiPaiJump {
    public int code;
    public String msg;
    public String purl;
    public String balance;

}
