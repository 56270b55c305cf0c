/*
 * Wraps another Loader so each Source it loads comes back inside an OffsetSource carrying a fixed
 * offset; equality and hashing cover both the delegate and the offset.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

final class OffsetWrapper implements Loader {

    private final Loader delegate;
    private final long   offset;

    /**
     * Construct a new OffsetWrapper.
     *
     * @param delegate the loader to be wrapped
     * @param offset   offset value
     */
    public OffsetWrapper(Loader delegate, long offset) {
        this.delegate = delegate;
        this.offset = offset;
    }

    @Override
    public Source load(LoadRequest r) {
        Source s = delegate.load(r);
        // The delegate's result is wrapped exactly as returned, with no check here.
        return new OffsetSource(s, offset);
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof OffsetWrapper)) {
            return false;
        }
        OffsetWrapper target = (OffsetWrapper) obj;
        return target.offset == offset && Intrinsics.areEqual(target.delegate, delegate);
    }

    @Override
    public int hashCode() {
        // Combines the same two fields that equals compares, so equal wrappers hash alike.
        return delegate.hashCode() * 31 + Long.hashCode(offset);
    }
}
