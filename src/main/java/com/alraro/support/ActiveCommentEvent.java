/*
 * Both values are final and set once in the constructor, so each receiver reads the same post id
 * and new count.
 */
package com.alraro.support;

/**
 * The comment count of an activity post changed.
 */
public class ActiveCommentEvent {

    private final String activeId;
    private final int commentNum;

    public ActiveCommentEvent(String activeId, int commentNum) {
        this.activeId = activeId;
        this.commentNum = commentNum;
    }

    public String getActiveId() {
        return activeId;
    }

    public int getCommentNum() {
        return commentNum;
    }
}
