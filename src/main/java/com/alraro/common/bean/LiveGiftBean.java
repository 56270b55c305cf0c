/*
 * Maps one gift from JSON by the server's names: giftname and gifticon fill name and icon, and
 * needcoin fills price. The id, type, mark and sticker properties keep their own names, and the
 * class has no logic beyond these getter and setter pairs.
 */
package com.alraro.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A gift of the live gift panel. Backpack gifts (BackPackGiftBean) share it.
 */
public class LiveGiftBean {

    private int id;
    private int type;
    private int mark;
    private String name;
    private String icon;
    /**
     * sticker is false and the int properties are 0 until set.
     */
    private boolean sticker;

    @JSONField(name = "id")
    public int getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(int id) {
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

    @JSONField(name = "mark")
    public int getMark() {
        return mark;
    }

    @JSONField(name = "mark")
    public void setMark(int mark) {
        this.mark = mark;
    }

    @JSONField(name = "giftname")
    public String getName() {
        return name;
    }

    @JSONField(name = "giftname")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "gifticon")
    public String getIcon() {
        return icon;
    }

    @JSONField(name = "gifticon")
    public void setIcon(String icon) {
        this.icon = icon;
    }

    @JSONField(name = "sticker")
    public boolean isSticker() {
        return sticker;
    }

    @JSONField(name = "sticker")
    public void setSticker(boolean sticker) {
        this.sticker = sticker;
    }

    /**
     * price stays a string as the server sends it, unlike the int id, type and mark, so a caller
     * that needs a number must parse it.
     */
    private String price;

    /** The gift's price in coins (the gift panel's grid shows it). */
    @JSONField(name = "needcoin")
    public String getPrice() {
        return price;
    }

    @JSONField(name = "needcoin")
    public void setPrice(String price) {
        this.price = price;
    }
}
