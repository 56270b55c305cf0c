/*
 * Key factory holding an index, a KeySource, a KeyKind and a timeout. create resolves only the
 * source against a KeyContext and passes the other three unchanged into a ResolvedCacheKey. equals
 * and hashCode cover all four fields.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CacheKey2 implements KeyFactory {
    private final KeyKind kind;
    private final long timeoutMillis;
    private final KeySource source;
    private final int index;

    /**
     * Only forwards to the private constructor; the marker argument is ignored.
     */
    public CacheKey2(int index, KeySource source, KeyKind kind, long timeoutMillis, DefaultConstructorMarker marker) {
        this(index, source, kind, timeoutMillis);
    }

    private CacheKey2(int index, KeySource source, KeyKind kind, long timeoutMillis) {
        this.index = index;
        this.source = source;
        this.kind = kind;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public ResolvedKey create(KeyContext context) {
        return new ResolvedCacheKey(this.index, this.source.resolve(context), this.kind, this.timeoutMillis, null);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof CacheKey2) {
            CacheKey2 other2 = (CacheKey2) other;
            // kind is compared by identity, source with null-tolerant equality, and the timeout
            // through TimeoutValues so that it agrees with hashOf in hashCode.
            if (other2.index == this.index && Intrinsics.areEqual(other2.source, this.source) && other2.kind == this.kind && TimeoutValues.areEqual(other2.timeoutMillis, this.timeoutMillis)) {
                return true;
            }
        }
        return false;
    }

    @Override
    public int hashCode() {
        return (((((this.index * 31) + this.source.hashCode()) * 31) + this.kind.hashCode()) * 31) + TimeoutValues.hashOf(this.timeoutMillis);
    }
}
