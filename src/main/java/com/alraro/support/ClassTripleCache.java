package com.alraro.support;

import com.alraro.support.AH;
import com.alraro.support.mu0;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

public class ClassTripleCache {
    private static final mu0 DEFAULT_ENTRY = new mu0(Object.class, Object.class, Object.class,
        Collections.singletonList(new AH(Object.class, Object.class, Object.class, Collections.emptyList(),
            new IdentityTransform(), null)), null);
    private final SafeMap cache = new SafeMap();
    private final AtomicReference reusableKey = new AtomicReference();

    private ClassKey obtainKey(Class cls, Class cls2, Class cls3) {
        ClassKey andSet = (ClassKey) this.reusableKey.getAndSet(null);
        if (andSet == null) {
            andSet = new ClassKey();
        }
        andSet.set(cls, cls2, cls3);
        return andSet;
    }

    public mu0 get(Class cls, Class cls2, Class cls3) {
        mu0 loadPath;
        ClassKey obtainKey = obtainKey(cls, cls2, cls3);
        synchronized (this.cache) {
            loadPath = (mu0) this.cache.get(obtainKey);
        }
        this.reusableKey.set(obtainKey);
        return loadPath;
    }

    public boolean isDefaultEntry(mu0 loadPath) {
        return DEFAULT_ENTRY.equals(loadPath);
    }

    public void put(Class cls, Class cls2, Class cls3, mu0 loadPath) {
        synchronized (this.cache) {
            this.cache.put(new ClassKey(cls, cls2, cls3), loadPath == null ? DEFAULT_ENTRY : loadPath);
        }
    }
}
