package com.alraro.support;

import androidx.core.util.Pools;

/**
 * A thread-safe pool that keeps at most the given number of released instances (see ObjectPools).
 */
final class BoundedPool<T> extends Pools.SynchronizedPool<T> {
    BoundedPool(int maxPoolSize) {
        super(maxPoolSize);
    }
}
