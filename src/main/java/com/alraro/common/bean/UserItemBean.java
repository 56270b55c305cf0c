package com.alraro.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One entry of the "me" page's menu groups: its id picks the action, href the page it opens, thumb
 * the icon shown beside its name.
 */
public class UserItemBean {

    private int id;
    private String name;
    private String href;
    private String thumb;

    @JSONField(name = "id")
    public int getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(int id) {
        this.id = id;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }

    @JSONField(name = "href")
    public String getHref() {
        return href;
    }

    @JSONField(name = "href")
    public void setHref(String href) {
        this.href = href;
    }

    @JSONField(name = "thumb")
    public String getThumb() {
        return thumb;
    }

    @JSONField(name = "thumb")
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }
}
