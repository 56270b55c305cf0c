package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** The key CacheKey2 makes: its index, the resolved value, its kind and its timeout. */
final class ResolvedCacheKey implements ResolvedKey {
    final int index;
    final Object value;
    final KeyKind kind;
    final long timeoutMillis;

    ResolvedCacheKey(int index, Object value, KeyKind kind, long timeoutMillis, DefaultConstructorMarker marker) {
        this.index = index;
        this.value = value;
        this.kind = kind;
        this.timeoutMillis = timeoutMillis;
    }
}
