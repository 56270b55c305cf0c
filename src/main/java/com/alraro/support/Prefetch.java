package com.alraro.support;

/**
 * Prefetch state handed to TraversablePrefetchNode and TransformedDrawer; Handle is what
 * Prefetcher.schedulePrefetch returns, Callback hears that a prefetch was cancelled or is ready.
 */
public interface Prefetch {

    interface Handle {
    }

    interface Callback {
        void cancel();

        void onReady();
    }
}
