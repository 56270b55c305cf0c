package com.alraro.main.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alraro.common.bean.UserBean;

import java.util.List;

/**
 * One comment of an active, read with fastjson. A parent comment holds its loaded replies in
 * childList and the number of all its replies in replyNum; each reply points back at its parent.
 * isLike holds 1 when liked; likeNum is the count as shown. position is the adapter row last bound.
 */
public class ActiveCommentBean {

    private String id;
    private String uid;
    private String content;
    private String datetime;
    private int isLike;
    private String likeNum;
    private int replyNum;
    private UserBean userBean;
    private List<ActiveCommentBean> childList;
    private ActiveCommentBean parentNodeBean;
    private int position;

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

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getDatetime() {
        return datetime;
    }

    public void setDatetime(String datetime) {
        this.datetime = datetime;
    }

    @JSONField(name = "islike")
    public int getIsLike() {
        return isLike;
    }

    @JSONField(name = "islike")
    public void setIsLike(int isLike) {
        this.isLike = isLike;
    }

    @JSONField(name = "likes")
    public String getLikeNum() {
        return likeNum;
    }

    @JSONField(name = "likes")
    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    @JSONField(name = "replys")
    public void setReplyNum(int replyNum) {
        this.replyNum = replyNum;
    }

    @JSONField(name = "userinfo")
    public UserBean getUserBean() {
        return userBean;
    }

    @JSONField(name = "userinfo")
    public void setUserBean(UserBean userBean) {
        this.userBean = userBean;
    }

    @JSONField(name = "list")
    public List<ActiveCommentBean> getChildList() {
        return childList;
    }

    /**
     * The replies set here point back at this comment as their parent.
     */
    @JSONField(name = "list")
    public void setChildList(List<ActiveCommentBean> childList) {
        this.childList = childList;
        if (childList != null) {
            for (ActiveCommentBean child : childList) {
                child.parentNodeBean = this;
            }
        }
    }

    @JSONField(serialize = false)
    public ActiveCommentBean getParentNodeBean() {
        return parentNodeBean;
    }

    @JSONField(serialize = false)
    public boolean isParentNode() {
        return parentNodeBean == null;
    }

    @JSONField(serialize = false)
    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    /**
     * The last loaded reply of parent pn, while pn has replies not loaded yet.
     */
    public boolean needShowExpand(ActiveCommentBean pn) {
        return isLastChildOf(pn) && pn.replyNum > pn.childList.size();
    }

    /**
     * The last loaded reply of parent pn, when all of its replies and more than one are loaded.
     */
    public boolean needShowCollapsed(ActiveCommentBean pn) {
        return isLastChildOf(pn) && pn.childList.size() > 1 && pn.replyNum <= pn.childList.size();
    }

    private boolean isLastChildOf(ActiveCommentBean pn) {
        if (pn == null || pn.childList == null || pn.childList.isEmpty()) return false;
        return pn.childList.get(pn.childList.size() - 1) == this;
    }
}
