/*
 * A single shared function that ignores its argument and returns null on every call.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;

public final class NoOpFunction implements Function1 {
    public static final NoOpFunction INSTANCE = new NoOpFunction();

    @Override
    public final Void invoke(Object value) {
        return null;
    }

}
