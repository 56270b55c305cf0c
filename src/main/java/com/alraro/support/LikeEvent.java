package com.alraro.support;

/**
 * A video's like changed: the video, the like action and the like count text, in the order the
 * video list's updateLike takes them.
 */
public class LikeEvent {

    private final String videoId;
    private final int likeCount;
    private final String userId;

    public LikeEvent(String videoId, int likeCount, String userId) {
        this.videoId = videoId;
        this.likeCount = likeCount;
        this.userId = userId;
    }

    public String getVideoId() {
        return videoId;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public String getUserId() {
        return userId;
    }
}
