package com.alraro.support;

/**
 * How the short-video player pages further through a list: the caller registers a DataHelper under
 * the key it passes to VideoPlayActivity.forward; it is kept as that feed's loader in VideoFeedCache,
 * where the player (VideoScrollViewHolder) reads it.
 */
public class VideoStorage {

    private static final VideoStorage instance = new VideoStorage();

    public static VideoStorage getInstance() {
        return instance;
    }

    public void putDataHelper(String key, DataHelper helper) {
        VideoFeedCache.getInstance().putFeed(key, helper::loadData, null);
    }

    /** Loads one page of the list into callback. */
    public interface DataHelper {
        void loadData(int page, ApiCallback callback);
    }
}
