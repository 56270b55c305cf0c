package com.alraro.support;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Evicts the least recently accessed entry when a ninth is added.
 */
final class RecentCache extends LinkedHashMap {

    RecentCache() {
        // 8 items in cache, access order, 1.0f load factor
        super(8, 1.0f, true);
    }

    @Override
    protected final boolean removeEldestEntry(Map.Entry eldest) {
        return size() > 8;
    }
}
