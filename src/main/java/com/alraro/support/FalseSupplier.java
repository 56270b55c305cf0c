/*
 * Singleton zero-argument function that always returns Boolean.FALSE; KeyEventDispatcher
 * substitutes it when onInvalid is omitted.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class FalseSupplier extends Lambda implements Function0 {
    public static final FalseSupplier INSTANCE = new FalseSupplier();

    FalseSupplier() {
        super(0);
    }

    @Override
    public final Boolean invoke() {
        return Boolean.FALSE;
    }
}
