package com.alraro.support;

import android.util.LruCache;

/**
 * P2P 分片的内存缓存（LRU），按分片字节数计量，上限为最大堆内存的 1/8。
 */
public final class MemoryCache extends LruCache<String, byte[]> {

    public MemoryCache() {
        super((int) Math.min(Runtime.getRuntime().maxMemory() / 8, Integer.MAX_VALUE));
    }

    @Override
    protected int sizeOf(String key, byte[] value) {
        return value.length;
    }
}
