/*
 * Game entry with plain getters and setters, shaped for fastjson mapping. Every String field
 * starts as "" and ismy and canBet start at 0 and 1. As a result, keys missing from the JSON read
 * back as empty or as those defaults instead of null. id is the exception and stays null until
 * set.
 */
package com.alraro.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class QiPaiTwoBean {

    /**
     * Integer rather than int, so an absent id stays null, and getId hands that null to callers.
     */
    private Integer id;
    private String name = "";
    private String icon = "";
    private String expects = "";
    private String minites = "";
    private String biaoshi = "";
    private String type = "";
    private String code = "";
    private String status = "";
    private int ismy = 0;
    private String content = "";
    private String pailietype = "";
    private String plays = "";
    private String gameCode = "";
    /**
     * Binds the JSON key can_bet, written with an underscore, to this camel-case field; the
     * default 1 stays when the key is absent.
     */
    @JSONField(name = "can_bet")
    private int canBet = 1;

    public String getBiaoshi() {
        return biaoshi;
    }

    public int getCanBet() {
        return canBet;
    }

    public String getCode() {
        return code;
    }

    public String getContent() {
        return content;
    }

    public String getExpects() {
        return expects;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getIcon() {
        return icon;
    }

    public Integer getId() {
        return id;
    }

    /**
     * Boxes the int field into an Integer, so this never returns null even though id can.
     */
    public Integer getIsmy() {
        return ismy;
    }

    public String getMinites() {
        return minites;
    }

    public String getName() {
        return name;
    }

    public String getPailietype() {
        return pailietype;
    }

    public String getPlays() {
        return plays;
    }

    public String getStatus() {
        return status;
    }

    public String getType() {
        return type;
    }

    public void setBiaoshi(String biaoshi) {
        this.biaoshi = biaoshi;
    }

    public void setCanBet(int canBet) {
        this.canBet = canBet;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setExpects(String expects) {
        this.expects = expects;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * Unboxes into the int field, so passing null throws NullPointerException.
     */
    public void setIsmy(Integer ismy) {
        this.ismy = ismy;
    }

    public void setMinites(String minites) {
        this.minites = minites;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPailietype(String pailietype) {
        this.pailietype = pailietype;
    }

    public void setPlays(String plays) {
        this.plays = plays;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setType(String type) {
        this.type = type;
    }
}
