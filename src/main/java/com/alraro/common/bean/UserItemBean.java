package com.alraro.common.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * One entry of the "me" page's menu groups: its id picks the action, href the page it opens.
 */
public class UserItemBean {

    private int id;
    private String name;
    private String href;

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
}
