package com.alraro.support;

/**
 * ImmutableMapBuilder grows its key/value array to expandedCapacity: at least the capacity it
 * needs, and by half again its old length so that single puts don't copy each time.
 */
final class CapacityUtils {
    private CapacityUtils() {
    }

    static int expandedCapacity(int oldCapacity, int minCapacity) {
        return Math.max(minCapacity, oldCapacity + (oldCapacity >> 1) + 1);
    }
}
