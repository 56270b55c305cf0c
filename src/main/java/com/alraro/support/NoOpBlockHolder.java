/*
 * Singleton one-argument function that casts its argument to FlowValue, does nothing with it and
 * returns Unit. CoreConstants hands it out as the default block.
 */
package com.alraro.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class NoOpBlockHolder extends Lambda implements Function1 {
    public static final NoOpBlockHolder INSTANCE = new NoOpBlockHolder();

    NoOpBlockHolder() {
        super(1);
    }

    public final void accept(FlowValue flowValue) {
    }

    @Override
    public Object invoke(Object obj) {
        accept((FlowValue) obj);
        return Unit.INSTANCE;
    }
}
