/*
 * Caches Glide LoadPath objects under a key made of three classes, and takes a lock on the map for
 * every lookup and write. A null path is stored as the DEFAULT_ENTRY sentinel. A null result from
 * get therefore means nothing is cached for that triple, while a sentinel result, detected with
 * isDefaultEntry, means a null was recorded. Lookups borrow one reusable key object instead of
 * allocating a new key on every call.
 */
package com.alraro.support;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;
import com.bumptech.glide.load.engine.LoadPath;
import com.bumptech.glide.load.engine.DecodePath;

public class ClassTripleCache {
    private static final LoadPath DEFAULT_ENTRY = new LoadPath(Object.class, Object.class, Object.class,
        Collections.singletonList(new DecodePath(Object.class, Object.class, Object.class, Collections.emptyList(),
            new IdentityTransform(), null)), null);
    /**
     * Stored keys are always fresh ClassKey objects. The reusable key is never put into this map,
     * because obtainKey mutates it on a later call.
     */
    private final SafeMap cache = new SafeMap();
    private final AtomicReference reusableKey = new AtomicReference();

    private ClassKey obtainKey(Class cls, Class cls2, Class cls3) {
        // getAndSet(null) hands the spare key to only one caller; a concurrent caller gets null
        // and builds its own key.
        ClassKey andSet = (ClassKey) this.reusableKey.getAndSet(null);
        if (andSet == null) {
            andSet = new ClassKey();
        }
        andSet.set(cls, cls2, cls3);
        return andSet;
    }

    public LoadPath get(Class cls, Class cls2, Class cls3) {
        LoadPath loadPath;
        ClassKey obtainKey = obtainKey(cls, cls2, cls3);
        synchronized (this.cache) {
            loadPath = (LoadPath) this.cache.get(obtainKey);
        }
        // The key goes back into the slot only after the lookup has finished, so it is no longer
        // in use when the next caller takes it.
        this.reusableKey.set(obtainKey);
        return loadPath;
    }

    public boolean isDefaultEntry(LoadPath loadPath) {
        return DEFAULT_ENTRY.equals(loadPath);
    }

    public void put(Class cls, Class cls2, Class cls3, LoadPath loadPath) {
        synchronized (this.cache) {
            // A fresh key is built here because the reusable one would change after insertion and
            // no longer match its stored entry.
            this.cache.put(new ClassKey(cls, cls2, cls3), loadPath == null ? DEFAULT_ENTRY : loadPath);
        }
    }
}
