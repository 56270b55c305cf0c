package com.alraro.main.bean;

import com.alibaba.fastjson.annotation.JSONField;

/**
 * A post of the user's activity (dynamic) feed, as far as the comment screen uses it: the poster
 * and the comment count.
 */
public class ActiveBean {

    private String uid;
    private int commentNum;

    @JSONField(name = "uid")
    public String getUid() {
        return uid;
    }

    @JSONField(name = "uid")
    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "comments")
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }
}
