/*
 * Holds one ParamFactory as its coroutine context and rejects null at construction through
 * Kotlin's parameter check. Closing it, for example at the end of a try-with-resources block,
 * hands that context to JobCanceller.cancel.
 */
package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

public final class CoroutineScopeHolder implements AutoCloseable, CoroutineContextOwner {
    private final ParamFactory coroutineContext;

    public CoroutineScopeHolder(ParamFactory coroutineContext) {
        Intrinsics.checkNotNullParameter(coroutineContext, "coroutineContext");
        this.coroutineContext = coroutineContext;
    }

    @Override
    public ParamFactory getCoroutineContext() {
        return this.coroutineContext;
    }

    @Override // java.lang.AutoCloseable
    public void close() {
        JobCanceller.cancel(getCoroutineContext(), null, 1, null);
    }
}
