package com.alraro.support;

import kotlin.jvm.functions.Function1;

public interface Prefetcher {
    /**
     * Calls {@link #schedulePrefetch} on the given prefetcher, passing null as the callback
     * when bit 2 of the mask is set.
     */
    static Prefetch.Handle schedulePrefetchWithDefaults(Prefetcher prefetcher, int weight, Function1 prefetchCallback,
            int defaultMask, Object superMarker) {
        // A non-null superMarker means a super call, which this helper cannot dispatch, so it
        // throws.
        if (superMarker != null) {
            throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: schedulePrefetch");
        }
        // Bit 2 marks the callback as defaulted, and its default is null.
        return prefetcher.schedulePrefetch(weight, (defaultMask & 2) != 0 ? null : prefetchCallback);
    }

    Prefetch.Handle schedulePrefetch(int weight, Function1 prefetchCallback);
}
