package com.alraro.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A topic of the activity feed: its picture, name and the number of posts, already formatted by
 * the server.
 */
public class ActiveTopicBean {

    private String thumb;
    private String name;
    private String numString;

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "num")
    public String getNumString() {
        return numString;
    }

    @JSONField(name = "num")
    public void setNumString(String numString) {
        this.numString = numString;
    }
}
