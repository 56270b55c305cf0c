/*
 * Holds one gift event as fastjson reads it from the room socket message, with every property tied
 * to its wire key by a JSONField on both getter and setter. Plain getters give each value to the
 * gift views, and getKey joins giver and gift into the string the combo count is grouped by.
 * Several keys differ from the Java names: swftype for gifType, swf for gifUrl, paintwidth and
 * paintheight for the canvas, and paintlist for the points. A renamed field must therefore keep
 * its annotation.
 */
package com.alraro.live.bean;

import android.graphics.PointF;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

/**
 * A gift given in the room, as the room socket announces it: the giver (uid, name, avatar, level),
 * the receiver's name, the gift (id, name, icon; type 1 a full-screen animation, 3 a drawn gift with
 * its points on a canvas of drawWidth by drawHeight), its animation file (gifType 0 a GIF, else SVGA),
 * the combo count and whether it is announced in every room (isGlobal non-zero).
 */
public class LiveReceiveGiftBean {

    /**
     * The giver's uid, one half of getKey.
     */
    private String uid;
    private String userNiceName;
    private String avatar;
    private int level;
    private String toName;
    /**
     * The gift id, the other half of getKey.
     */
    private String giftId;
    private String giftName;
    private String giftIcon;
    private int type;
    private int mark;
    /**
     * Read from "swftype", so the JSON key and the Java name differ.
     */
    private int gifType;
    private String gifUrl;
    /**
     * An int from "isglobal" rather than a boolean, so callers test it against zero.
     */
    private int isGlobal;
    /**
     * The combo count from "liancount"; it is 0 when the message leaves it out.
     */
    private int lianCount;
    /**
     * The canvas size, in the same units as the points; both stay 0 when the message has no paint
     * data.
     */
    private float drawWidth;
    private float drawHeight;
    /**
     * Null when "paintlist" is absent, as it is for gifts that are not drawn.
     */
    private List<PointF> pointList;

    @JSONField(name = "uid")
    public String getUid() {
        return uid;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @JSONField(name = "avatar")
    public String getAvatar() {
        return avatar;
    }

    @JSONField(name = "avatar")
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    @JSONField(name = "level")
    public int getLevel() {
        return level;
    }

    @JSONField(name = "level")
    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "to_name")
    public String getToName() {
        return toName;
    }

    @JSONField(name = "to_name")
    public void setToName(String toName) {
        this.toName = toName;
    }

    @JSONField(name = "giftid")
    public String getGiftId() {
        return giftId;
    }

    @JSONField(name = "giftid")
    public void setGiftId(String giftId) {
        this.giftId = giftId;
    }

    @JSONField(name = "giftname")
    public String getGiftName() {
        return giftName;
    }

    @JSONField(name = "giftname")
    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    @JSONField(name = "gifticon")
    public String getGiftIcon() {
        return giftIcon;
    }

    @JSONField(name = "gifticon")
    public void setGiftIcon(String giftIcon) {
        this.giftIcon = giftIcon;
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

    @JSONField(name = "swftype")
    public int getGifType() {
        return gifType;
    }

    @JSONField(name = "swftype")
    public void setGifType(int gifType) {
        this.gifType = gifType;
    }

    @JSONField(name = "swf")
    public String getGifUrl() {
        return gifUrl;
    }

    @JSONField(name = "swf")
    public void setGifUrl(String gifUrl) {
        this.gifUrl = gifUrl;
    }

    @JSONField(name = "isglobal")
    public int getIsGlobal() {
        return isGlobal;
    }

    @JSONField(name = "isglobal")
    public void setIsGlobal(int isGlobal) {
        this.isGlobal = isGlobal;
    }

    @JSONField(name = "liancount")
    public int getLianCount() {
        return lianCount;
    }

    @JSONField(name = "liancount")
    public void setLianCount(int lianCount) {
        this.lianCount = lianCount;
    }

    @JSONField(name = "paintwidth")
    public float getDrawWidth() {
        return drawWidth;
    }

    @JSONField(name = "paintwidth")
    public void setDrawWidth(float drawWidth) {
        this.drawWidth = drawWidth;
    }

    @JSONField(name = "paintheight")
    public float getDrawHeight() {
        return drawHeight;
    }

    @JSONField(name = "paintheight")
    public void setDrawHeight(float drawHeight) {
        this.drawHeight = drawHeight;
    }

    @JSONField(name = "paintlist")
    public List<PointF> getPointList() {
        return pointList;
    }

    @JSONField(name = "paintlist")
    public void setPointList(List<PointF> pointList) {
        this.pointList = pointList;
    }

    /** Same giver and same gift: the key a combo is counted under. */
    @JSONField(serialize = false)
    public String getKey() {
        // Plain concatenation, so uid "12" and giftId "5" give "12_5", and a null part becomes the
        // text "null". serialize = false keeps this derived key out of any JSON written from the
        // bean.
        return uid + "_" + giftId;
    }
}
