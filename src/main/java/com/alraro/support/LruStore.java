package com.alraro.support;

import com.alraro.support.rf0;
import java.util.LinkedHashMap;
import java.util.Set;

/**
 * 按访问顺序排列的映射。
 */
public final class LruStore {
    private final LinkedHashMap map;

    public LruStore(int initialCapacity, float loadFactor) {
        map = new LinkedHashMap(initialCapacity, loadFactor, true);
    }

    public final Object get(Object key) {
        rf0.g(key, "key");
        return map.get(key);
    }

    public final Set getEntries() {
        Set entrySet = map.entrySet();
        rf0.f(entrySet, "<get-entries>(...)");
        return entrySet;
    }

    public final boolean isEmpty() {
        return map.isEmpty();
    }

    public final Object put(Object key, Object value) {
        rf0.g(key, "key");
        rf0.g(value, "value");
        return map.put(key, value);
    }

    public final Object remove(Object key) {
        rf0.g(key, "key");
        return map.remove(key);
    }
}
