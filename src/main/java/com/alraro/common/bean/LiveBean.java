package com.alraro.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A live room in the room lists (recommended, class, near, voice, follow) and the room a viewer is
 * in: the anchor (uid, name, avatar, anchor level), the cover and title, the place (distance or
 * city), the room type code ("0" normal to "4" VIP) with its value, and the lottery game it runs.
 * Serializable, as RecommendBean keeps lists of it.
 */
public class LiveBean implements Serializable {

    private String uid;
    private String userNiceName;
    private String avatar;
    private int levelAnchor;
    private String thumb;
    private String title;
    private String city;
    private String distance;
    private String type;
    private String typeVal;
    private CaiPiao caipiao;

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

    @JSONField(name = "level_anchor")
    public int getLevelAnchor() {
        return levelAnchor;
    }

    @JSONField(name = "level_anchor")
    public void setLevelAnchor(int levelAnchor) {
        this.levelAnchor = levelAnchor;
    }

    @JSONField(name = "thumb")
    public String getThumb() {
        return thumb;
    }

    @JSONField(name = "thumb")
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JSONField(name = "title")
    public String getTitle() {
        return title;
    }

    @JSONField(name = "title")
    public void setTitle(String title) {
        this.title = title;
    }

    @JSONField(name = "city")
    public String getCity() {
        return city;
    }

    @JSONField(name = "city")
    public void setCity(String city) {
        this.city = city;
    }

    @JSONField(name = "distance")
    public String getDistance() {
        return distance;
    }

    @JSONField(name = "distance")
    public void setDistance(String distance) {
        this.distance = distance;
    }

    @JSONField(name = "type")
    public String getType() {
        return type;
    }

    @JSONField(name = "type")
    public void setType(String type) {
        this.type = type;
    }

    @JSONField(name = "type_val")
    public String getTypeVal() {
        return typeVal;
    }

    @JSONField(name = "type_val")
    public void setTypeVal(String typeVal) {
        this.typeVal = typeVal;
    }

    @JSONField(name = "caipiao")
    public CaiPiao getCaipiao() {
        return caipiao;
    }

    @JSONField(name = "caipiao")
    public void setCaipiao(CaiPiao caipiao) {
        this.caipiao = caipiao;
    }

    /** The room's play URL (the stream the audience screen plays). */
    private String pull;

    @JSONField(name = "pull")
    public String getPull() {
        return pull;
    }

    @JSONField(name = "pull")
    public void setPull(String pull) {
        this.pull = pull;
    }

    /** The room's stream name (gifts, the user list and charges name the room by it). */
    private String stream;

    @JSONField(name = "stream")
    public String getStream() {
        return stream;
    }

    @JSONField(name = "stream")
    public void setStream(String stream) {
        this.stream = stream;
    }
}
