package com.alraro.support;

/**
 * The short-video list of a category loaded another page.
 */
public class LoadMoreEvent {

    private final String category;
    private final int page;

    public LoadMoreEvent(String category, int page) {
        this.category = category;
        this.page = page;
    }
}
