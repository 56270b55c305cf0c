/*
 * Declares page measurement from page count, page index, aspect ratio and source view size;
 * Factory.INSTANCE builds PageLayoutImpl instances after checking the count.
 */
package com.alraro.support;

import androidx.compose.foundation.internal.InlineClassHelperKt;

public interface PageLayout {

    // 页面排布工厂
    public static final Factory FACTORY = Factory.INSTANCE;

    int measure(int pages, int pageIndex, float aspectRatio,
                int fromPageViewWidth, int fromPageViewHeight);

    public final static class Factory {

        static final Factory INSTANCE = new Factory();

        private Factory() {

        }

        public PageLayout create(int pages) {
            // Zero pages is accepted; negative counts go to throwIllegalArgumentException before
            // construction.
            if (!(pages >= 0)) {
                InlineClassHelperKt.throwIllegalArgumentException("pages should be greater than or equal to 0. You have used "
                        + pages + ".");
            }
            return new PageLayoutImpl(pages);
        }
    }
}
