/*
 * Holds one chat message as fastjson reads it from the room data. Each property is tied to its
 * wire key by a JSONField on both getter and setter, so reading and writing use the same names.
 * The bean has no logic of its own; it only carries the values that the chat views look at.
 */
package com.alraro.live.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alraro.common.bean.PublicGameInfoBean;

/**
 * One line of the room chat. The type picks how it is drawn (1 a system line, 3 an entry line, 5 to
 * 7 their own rows, the rest a user's chat); the sender's badges come from the VIP type, guard type
 * (2 supreme), pretty number and the anchor/manager flags. A shared bet carries its game info.
 */
public class LiveChatBean {

    private String id;
    private String userNiceName;
    private int level;
    private String content;
    /**
     * A missing type reads as 0, which is none of 1, 3 or 5 to 7 and so falls into the user chat
     * case.
     */
    private int type;
    private int vipType;
    /**
     * Defaults to 0 when the key is missing, like every int field here.
     */
    private int guardType;
    /**
     * Read from "liangname"; it stays null when the sender has no pretty number in the message.
     */
    private String liangName;
    /**
     * Stored as booleans under the keys isanchor and ismanager; the getters use the is prefix.
     */
    private boolean anchor;
    private boolean manager;
    /**
     * A nested "gameinfo" object, left null when the message carries none.
     */
    private PublicGameInfoBean gameInfo;

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "user_nicename")
    public String getUserNiceName() {
        return userNiceName;
    }

    @JSONField(name = "user_nicename")
    public void setUserNiceName(String userNiceName) {
        this.userNiceName = userNiceName;
    }

    @JSONField(name = "level")
    public int getLevel() {
        return level;
    }

    @JSONField(name = "level")
    public void setLevel(int level) {
        this.level = level;
    }

    @JSONField(name = "content")
    public String getContent() {
        return content;
    }

    @JSONField(name = "content")
    public void setContent(String content) {
        this.content = content;
    }

    @JSONField(name = "type")
    public int getType() {
        return type;
    }

    @JSONField(name = "type")
    public void setType(int type) {
        this.type = type;
    }

    @JSONField(name = "vip_type")
    public int getVipType() {
        return vipType;
    }

    @JSONField(name = "vip_type")
    public void setVipType(int vipType) {
        this.vipType = vipType;
    }

    @JSONField(name = "guard_type")
    public int getGuardType() {
        return guardType;
    }

    @JSONField(name = "guard_type")
    public void setGuardType(int guardType) {
        this.guardType = guardType;
    }

    @JSONField(name = "liangname")
    public String getLiangName() {
        return liangName;
    }

    @JSONField(name = "liangname")
    public void setLiangName(String liangName) {
        this.liangName = liangName;
    }

    @JSONField(name = "isanchor")
    public boolean isAnchor() {
        return anchor;
    }

    @JSONField(name = "isanchor")
    public void setAnchor(boolean anchor) {
        this.anchor = anchor;
    }

    @JSONField(name = "ismanager")
    public boolean isManager() {
        return manager;
    }

    @JSONField(name = "ismanager")
    public void setManager(boolean manager) {
        this.manager = manager;
    }

    @JSONField(name = "gameinfo")
    public PublicGameInfoBean getGameInfo() {
        return gameInfo;
    }

    @JSONField(name = "gameinfo")
    public void setGameInfo(PublicGameInfoBean gameInfo) {
        this.gameInfo = gameInfo;
    }
}
