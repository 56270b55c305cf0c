package com.alraro.support;

/**
 * An activity post was liked or unliked: where from, the new state and the like count text.
 */
public class ActiveLikeEvent {

    private final int from;
    private final String activeId;
    private final int isLike;
    private final String likeNum;

    public ActiveLikeEvent(int from, String activeId, int isLike, String likeNum) {
        this.from = from;
        this.activeId = activeId;
        this.isLike = isLike;
        this.likeNum = likeNum;
    }

    public int getFrom() {
        return from;
    }

    public String getActiveId() {
        return activeId;
    }

    public int getIsLike() {
        return isLike;
    }

    public String getLikeNum() {
        return likeNum;
    }
}
