/*
 * A single shared function that ignores its argument and returns null on every call.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;

public final class NestedNoOpFunction implements Function1 {
    public static final NestedNoOpFunction INSTANCE = new NestedNoOpFunction();

    @Override
    public final Void invoke(Object value) {
        return null;
    }

}
