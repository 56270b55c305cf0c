/*
 * Describes one nobility tier as plain fields with getters and setters, plus a nested list of
 * BenefitItem title and description pairs. Prices are Strings, so getButtonText and getPriceTip
 * splice them into Chinese display text unchanged. The isHaving flag picks first_price when false
 * and rennew_price when true.
 */
package com.alraro.main.bean;

import java.util.List;

public class NobilityBean {
    private String color;
    private int days;
    private String des;
    /**
     * Price quoted when isHaving is false.
     */
    private String first_price;
    //送贵族钻
    private String gift_diamond;
    private String id;
    private List<BenefitItem> list;
    private String name;
    private String price;
    /**
     * Price quoted when isHaving is true in getButtonText and getPriceTip.
     */
    private String rennew_price;
    private String thumb;

    /**
     * One benefit entry for a tier: a title and a description string.
     */
    public static class BenefitItem {
        private String des;
        private String title;

        public String getDes() {
            return des;
        }

        public String getTitle() {
            return title;
        }

        public void setDes(String des) {
            this.des = des;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Example: with first_price "30" and isHaving false this returns 首开 30 钻石/月; a null price
     * field is joined in as the text null.
     */
    public String getButtonText(boolean isHaving) {
        if (!isHaving) {
            return "首开 " + first_price + " 钻石/月";
        } else {
            return "续费 " + rennew_price + " 钻石/月";
        }
    }

    public String getColor() {
        return this.color;
    }

    public int getDays() {
        return this.days;
    }

    public String getDes() {
        return this.des;
    }

    public String getFirst_price() {
        return this.first_price;
    }

    public String getGift_diamond() {
        return this.gift_diamond;
    }

    public String getId() {
        return this.id;
    }

    public List<BenefitItem> getList() {
        return this.list;
    }

    public String getName() {
        return this.name;
    }

    public String getPrice() {
        return this.price;
    }

    /**
     * Same branch as getButtonText, but also appends gift_diamond; both branches use it, so it
     * appears for first and renewal prices alike.
     */
    public String getPriceTip(boolean isHaving) {
        if (!isHaving) {
            return "首开 " + first_price + " 钻石/月，赠送 " + gift_diamond + " 贵族钻";
        } else {
            return "续费 " + rennew_price + " 钻石/月，赠送 " + gift_diamond + " 贵族钻";
        }

    }

    public String getRennew_price() {
        return this.rennew_price;
    }

    public String getThumb() {
        return this.thumb;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setDays(int days) {
        this.days = days;
    }

    public void setDes(String des) {
        this.des = des;
    }

    public void setFirst_price(String firstPrice) {
        this.first_price = firstPrice;
    }

    public void setGift_diamond(String giftDiamond) {
        this.gift_diamond = giftDiamond;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setList(List<BenefitItem> list) {
        this.list = list;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setRennew_price(String rennewPrice) {
        this.rennew_price = rennewPrice;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
