package com.alraro.support;

/**
 * Per-table cache FlatTable creates; nothing reads from it yet.
 */
final class ObjectCache {
    private ObjectCache() {
    }

    static ObjectCache create() {
        return new ObjectCache();
    }
}
