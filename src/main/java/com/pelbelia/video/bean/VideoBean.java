/*
 * Holds one short video as fastjson reads it from the list replies and writes it for
 * VideoPlayActivity.forward. There, JSON.toJSONString writes the annotated key names, so
 * parseObject in initPage reads the same names back and the bean survives the trip intact. Each
 * JSONField annotation sits on both the getter and the setter, so reading and writing use the same
 * JSON key.
 */
package com.pelbelia.video.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alraro.common.bean.UserBean;

/**
 * One short video of the player pages, read with fastjson from the video list replies. The flags
 * attent, like and collect hold 1 when set; likeNum and commentNum are the counts as shown.
 * Gson (VideoCollectActivity) goes by the field names, so only id, uid, href, isvip and thumb
 * carry over from the other VideoBean there.
 */
public class VideoBean {

    private String id;
    private String uid;
    /**
     * These three flags are filled from the keys isattent, islike and iscollect. A key missing
     * from the reply leaves the flag at 0.
     */
    private int attent;
    private int like;
    private int collect;
    /**
     * The counts are kept as text, so a reply value passes through to the screen without any
     * number parsing.
     */
    private String likeNum;
    private String commentNum;
    private String href;
    private String isvip;
    private String thumb;
    /**
     * Filled from the JSON key thumb_s. The Gson path in VideoCollectActivity matches by field
     * name instead, so it does not fill this field from that key.
     */
    private String thumbs;
    private String trial;
    /**
     * The uploader's profile is parsed from the nested userinfo object, and it stays null when the
     * reply lacks one.
     */
    private UserBean userBean;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    @JSONField(name = "isattent")
    public int getAttent() {
        return attent;
    }

    @JSONField(name = "isattent")
    public void setAttent(int attent) {
        this.attent = attent;
    }

    @JSONField(name = "islike")
    public int getLike() {
        return like;
    }

    @JSONField(name = "islike")
    public void setLike(int like) {
        this.like = like;
    }

    @JSONField(name = "iscollect")
    public int getCollect() {
        return collect;
    }

    @JSONField(name = "iscollect")
    public void setCollect(int collect) {
        this.collect = collect;
    }

    @JSONField(name = "likes")
    public String getLikeNum() {
        return likeNum;
    }

    @JSONField(name = "likes")
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    @JSONField(name = "comments")
    public String getCommentNum() {
        return commentNum;
    }

    @JSONField(name = "comments")
    public void setCommentNum(String commentNum) {
        this.commentNum = commentNum;
    }

    public String getHref() {
        return href;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public String getIsvip() {
        return isvip;
    }

    public void setIsvip(String isvip) {
        this.isvip = isvip;
    }

    public String getThumb() {
        return thumb;
    }

    public void setThumb(String thumb) {
        this.thumb = thumb;
    }

    @JSONField(name = "thumb_s")
    public String getThumbs() {
        return thumbs;
    }

    @JSONField(name = "thumb_s")
    public void setThumbs(String thumbs) {
        this.thumbs = thumbs;
    }

    public String getTrial() {
        return trial;
    }

    public void setTrial(String trial) {
        this.trial = trial;
    }

    @JSONField(name = "userinfo")
    public UserBean getUserBean() {
        return userBean;
    }

    @JSONField(name = "userinfo")
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }
}
