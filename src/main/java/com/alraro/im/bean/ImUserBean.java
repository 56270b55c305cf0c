package com.alraro.im.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.alraro.common.bean.UserBean;

/**
 * A row of the conversation list: the other user, whether the current user follows them, and the
 * last message of the conversation (text, time, id, unread count), which the list fills in.
 */
public class ImUserBean extends UserBean {

    private int attent;
    private boolean anchorItem;
    private boolean hasConversation;
    private String lastMessage;
    private String lastTime;
    private int lastMsgId;
    private int unReadCount;

    @JSONField(name = "isattent")
    public int getAttent() {
        return attent;
    }

    @JSONField(name = "isattent")
    public void setAttent(int attent) {
        this.attent = attent;
    }

    public boolean isAnchorItem() {
        return anchorItem;
    }

    public void setAnchorItem(boolean anchorItem) {
        this.anchorItem = anchorItem;
    }

    public boolean isHasConversation() {
        return hasConversation;
    }

    public void setHasConversation(boolean hasConversation) {
        this.hasConversation = hasConversation;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public void setLastMsgId(int lastMsgId) {
        this.lastMsgId = lastMsgId;
    }

    public int getUnReadCount() {
        return unReadCount;
    }

    public void setUnReadCount(int unReadCount) {
        this.unReadCount = unReadCount;
    }
}
