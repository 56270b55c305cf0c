package com.alraro.support;

/** A value ResourceCache and WeakResourceCache hold for a key. */
public interface ResourceValue {
}
