package com.alraro.main.bean;

/**
 * Public-field record of one gamelist entry: id, bjpic, logo and name.
 */
public class MoneyTrans {
    public String id;
    public String bjpic;
    public String logo;
    public String name;
}
