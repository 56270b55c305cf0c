/*
 * Wraps a LinkedHashMap kept in access order, so each get or put moves that entry to the end and
 * the entry view runs from least to most recently used. Null keys and values are rejected before
 * they reach the map.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 按访问顺序排列的映射。
 */
public final class LruStore {
    private final LinkedHashMap map;

    public LruStore(int initialCapacity, float loadFactor) {
        // Passing true as the third argument selects access order instead of insertion order.
        map = new LinkedHashMap(initialCapacity, loadFactor, true);
    }

    public final Object get(Object key) {
        Intrinsics.checkNotNullParameter(key, "key");
        // A hit moves the key to the end of the iteration order, so even a read changes the order
        // seen through getEntries.
        return map.get(key);
    }

    public final Set getEntries() {
        // Returns a live view backed by the map. Calling get or put while iterating it reorders
        // entries and can throw ConcurrentModificationException.
        Set entrySet = map.entrySet();
        Intrinsics.checkNotNullExpressionValue(entrySet, "<get-entries>(...)");
        return entrySet;
    }

    public final boolean isEmpty() {
        return map.isEmpty();
    }

    public final Object put(Object key, Object value) {
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(value, "value");
        // Returns the previous value, or null if the key was new.
        return map.put(key, value);
    }

    public final Object remove(Object key) {
        Intrinsics.checkNotNullParameter(key, "key");
        return map.remove(key);
    }
}
