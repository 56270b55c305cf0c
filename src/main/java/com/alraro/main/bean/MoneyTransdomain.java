/*
 * Public-field response holder: an integer code, msg, several String values, and gamelist, a list
 * of MoneyTrans entries.
 */
package com.alraro.main.bean;

import java.util.List;

public class MoneyTransdomain {
    public int code;
    public String msg;
    public String gns;
    public String bl;
    public String sgl;
    public String agcoin;
    public String sunbet;
    public String mt;
    public String ky;
    public String coin;

    public String ssccoin;
    public List<MoneyTrans> gamelist;
}
