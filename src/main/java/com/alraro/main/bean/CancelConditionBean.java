/*
 * Holds a title, content text and an integer is_ok value parsed by fastjson; the annotations on
 * both getters and setters tie each m-prefixed field to its JSON key.
 */
package com.alraro.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CancelConditionBean{

    private String mContent;
    private int mIsOK;
    private String mTitle;

    public CancelConditionBean() {
    }

    @JSONField(name = "content")
    public String getContent() {
        return mContent;
    }

    /**
     * is_ok stays the raw integer here; no boolean conversion is done.
     */
    @JSONField(name = "is_ok")
    public int getIsOK() {
        return mIsOK;
    }

    @JSONField(name = "title")
    public String getTitle() {
        return mTitle;
    }

    @JSONField(name = "content")
    public void setContent(String content) {
        this.mContent = content;
    }

    @JSONField(name = "is_ok")
    public void setIsOK(int isOK) {
        this.mIsOK = isOK;
    }

    @JSONField(name = "title")
    public void setTitle(String title) {
        this.mTitle = title;
    }

}
