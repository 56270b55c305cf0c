package com.alraro.support;

/**
 * Posted when the user follows or unfollows someone: the other user's id, and 1 when now following.
 */
public class FollowEvent {

    private final String toUid;
    private final int isAttention;

    public FollowEvent(String toUid, int isAttention) {
        this.toUid = toUid;
        this.isAttention = isAttention;
    }

    public String getToUid() {
        return toUid;
    }

    public String getUserId() {
        return toUid;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public boolean isFollowed() {
        return isAttention == 1;
    }

    /** Same as getUserId. */
    public String getUid() {
        return toUid;
    }

    /** Same as getIsAttention: 1 when now following, else 0. */
    public int getAttention() {
        return isAttention;
    }

    /** Same as getIsAttention. */
    public int getFollowStatus() {
        return isAttention;
    }

    /** Same as getIsAttention. */
    public int getStatus() {
        return isAttention;
    }
}
