package com.alraro.support;

/**
 * A value in use, as WeakResourceCache tracks it: the value, whether it may be cached, whether it may
 * be recycled, its key, and the listener told when it is released.
 */
final class Resource {

    interface ResourceListener {
        void onResourceReleased(CacheKey key, Resource resource);
    }

    private final ResourceValue value;
    private final boolean cacheable;
    private final boolean recyclable;
    private final CacheKey key;
    private final ResourceListener listener;

    Resource(ResourceValue value, boolean cacheable, boolean recyclable, CacheKey key, ResourceListener listener) {
        this.value = value;
        this.cacheable = cacheable;
        this.recyclable = recyclable;
        this.key = key;
        this.listener = listener;
    }

    boolean isCacheable() {
        return cacheable;
    }

    ResourceValue getValue() {
        return value;
    }
}
