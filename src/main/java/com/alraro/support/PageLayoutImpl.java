package com.alraro.support;

/**
 * The PageLayout that {@link PageLayout.Factory#create} hands out: a fling may move at most
 * {@code pages} pages away from the page it started on, so the suggested target page is clamped
 * to that range.
 */
final class PageLayoutImpl implements PageLayout {
    private final int pages;

    PageLayoutImpl(int pages) {
        this.pages = pages;
    }

    /**
     * @param startPage the page the fling started from
     * @param targetPage the page the fling would reach
     */
    @Override
    public int measure(int startPage, int targetPage, float velocity, int pageSize, int pageSpacing) {
        return Math.max(startPage - pages, Math.min(targetPage, startPage + pages));
    }
}
