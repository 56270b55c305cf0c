package com.alraro.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One user or anchor level from the config's "level" and "levelanchor" lists, found by its level
 * id: the name colour and the badge images.
 */
public class LevelBean {

    private int levelId;
    private String color;
    private String thumb;
    private String thumbIcon;

    @JSONField(name = "levelid")
    public int getLevelId() {
        return levelId;
    }

    @JSONField(name = "levelid")
    public void setLevelId(int levelId) {
        this.levelId = levelId;
    }

    @JSONField(name = "color")
    public String getColor() {
        return color;
    }

    @JSONField(name = "color")
    public void setColor(String color) {
        this.color = color;
    }

    @JSONField(name = "thumb")
    public String getThumb() {
        return thumb;
    }

    @JSONField(name = "thumb")
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JSONField(name = "thumb_icon")
    public String getThumbIcon() {
        return thumbIcon;
    }

    @JSONField(name = "thumb_icon")
    public void setThumbIcon(String thumbIcon) {
        this.thumbIcon = thumbIcon;
    }
}
