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

    private String id;
    private String content;
    private String likeNum;
    private int isLike;
    private int isAttention;

    @JSONField(name = "id")
    public String getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "content")
    public String getContent() {
        return content;
    }

    @JSONField(name = "content")
    public void setContent(String content) {
        this.content = content;
    }

    @JSONField(name = "comments")
    public int getCommentNum() {
        return commentNum;
    }

    @JSONField(name = "likes")
    public String getLikeNum() {
        return likeNum;
    }

    @JSONField(name = "likes")
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    @JSONField(name = "islike")
    public int getIsLike() {
        return isLike;
    }

    @JSONField(name = "islike")
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    @JSONField(name = "isattent")
    public int getIsAttention() {
        return isAttention;
    }

    @JSONField(name = "isattent")
    public void setIsAttention(int isAttention) {
        this.isAttention = isAttention;
    }

    private String video;

    /** The post's video address; empty for a post without one. */
    @JSONField(name = "video")
    public String getVideo() {
        return video;
    }

    @JSONField(name = "video")
    public void setVideo(String video) {
        this.video = video;
    }

    private String thumb;
    private String topic;

    /** The post's images' addresses, ";" between them; empty for a post without images. */
    @JSONField(name = "thumb")
    public String getThumb() {
        return thumb;
    }

    /** The post's topic's name; empty for a post without one. */
    @JSONField(name = "topic")
    public String getTopic() {
        return topic;
    }

    @JSONField(name = "thumb")
    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JSONField(name = "topic")
    public void setTopic(String topic) {
        this.topic = topic;
    }
}
