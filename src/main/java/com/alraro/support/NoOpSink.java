/*
 * A single shared function that ignores its argument and returns null.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;

public final class NoOpSink implements Function1 {
    public static final NoOpSink INSTANCE = new NoOpSink();

    @Override
    public final Void invoke(Object value) {
        return null;
    }

}
