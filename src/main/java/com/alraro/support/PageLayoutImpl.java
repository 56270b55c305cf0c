package com.alraro.support;

import androidx.compose.foundation.pager.PagerSnapDistance;
import androidx.compose.foundation.pager.PagerSnapDistanceMaxPages;

/** The PageLayout that PageLayout.FACTORY.create(pages) gives: foundation's pager snap distance of at most that many pages. */
final class PageLayoutImpl implements PageLayout {
    private final PagerSnapDistance distance;

    PageLayoutImpl(int pages) {
        this.distance = new PagerSnapDistanceMaxPages(pages);
    }

    @Override
    public int measure(int pages, int pageIndex, float aspectRatio, int fromPageViewWidth, int fromPageViewHeight) {
        return distance.calculateTargetPage(pages, pageIndex, aspectRatio, fromPageViewWidth, fromPageViewHeight);
    }
}
