/*
 * Reads take the current map from an AtomicReference without locking, while writes from threads
 * other than the main one build a replacement map under a lock and publish it through the
 * reference.
 */
package com.alraro.support;

import java.util.concurrent.atomic.AtomicReference;

/**
 * 按线程保存的值：主线程存放在字段中，其他线程存放在映射中
 */
public final class ScopedValueHolder {

    private final Object lock = new Object();
    private final AtomicReference versions = new AtomicReference(EmptyVersionedMap.create());
    private Object localValue;

    /**
     * 读取当前线程的值
     *
     * @return the {@code local} value if called from the main thread.
     */
    public final Object get() {
        long id = ThreadIds.current();
        if (id == MainThreadIds.id()) return localValue;
        return ((VersionedMap) versions.get()).get(id);
    }

    /**
     * 设置当前线程的值
     *
     * @param value 新值
     */
    public final void set(Object value) {
        long id = ThreadIds.current();
        if (id == MainThreadIds.id()) {
            localValue = value;
            return;
        }
        Object obj = lock;
        // Holding the lock across read, compare and replace stops two writers building from the
        // same old map and losing an update; an equal value leaves the map untouched.
        synchronized (obj) {
            VersionedMap vMap = (VersionedMap) versions.get();
            if (!vMap.isSameValue(id, value)) {
                versions.set(vMap.withValue(id, value));
            }
        }


    }

}
