/*
 * Plain holder for a coin amount, kept as a String, and an integer day.
 */
package com.alraro.main.bean;

public class BonusBean {

    private String coin;
    private int day;

    public String getCoin() {
        return coin;
    }

    public int getDay() {
        return day;
    }

    public void setCoin(String coin) {
        this.coin = coin;
    }

    public void setDay(int day) {
        this.day = day;
    }
}
