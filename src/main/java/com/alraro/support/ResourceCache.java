/*
 * Contract for a keyed cache of resource values with result listeners, clearing and trimming by
 * level.
 */
package com.alraro.support;

public interface ResourceCache {
    void addListener(ResultCallback resultCallback);
    ResourceValue get(CacheKey key);
    ResourceValue put(CacheKey key, ResourceValue value);
    void clear();
    void trimMemory(int level);

    public interface ResultCallback {
        void onResult(ResourceValue value);
    }
}
