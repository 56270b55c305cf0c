package com.alraro.support;

import com.pelbelia.video.bean.VideoBean;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The video feeds the app has open, by category: the loader that pages each feed and the videos
 * already loaded, so the full-screen player continues the feed it was opened from.
 */
public final class VideoFeedCache {

    private static final VideoFeedCache INSTANCE = new VideoFeedCache();

    private final Map<String, FeedLoader> loaders = new HashMap<>();
    private final Map<String, List<VideoBean>> lists = new HashMap<>();

    private VideoFeedCache() {
    }

    public static VideoFeedCache getInstance() {
        return INSTANCE;
    }

    /** The category's loader, or null when none was kept. */
    public synchronized FeedLoader getFeedLoader(String category) {
        return loaders.get(category);
    }

    /** The category's loaded videos, or null when none were kept. */
    public synchronized List<VideoBean> getCachedList(String category) {
        return lists.get(category);
    }

    /** Keeps a feed: the loader that pages it and the videos it starts with. */
    public synchronized void putFeed(String category, FeedLoader loader, List<VideoBean> list) {
        loaders.put(category, loader);
        lists.put(category, list);
    }
}
