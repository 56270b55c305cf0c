package com.alraro.support;

/** The key ResourceCache and WeakResourceCache keep their entries under. */
public interface CacheKey {
}
