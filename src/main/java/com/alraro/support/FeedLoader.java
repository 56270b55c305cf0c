package com.alraro.support;

/** Loads one page of a video feed (1-based) and hands the reply to the callback. */
public interface FeedLoader {
    void loadPage(int page, ApiCallback callback);
}
