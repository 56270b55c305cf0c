/*
 * Function1 that returns null for any argument; one shared INSTANCE serves all callers.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;

public final class NullActiveCallback implements Function1 {

    public static final NullActiveCallback INSTANCE = new NullActiveCallback();

    @Override
    public final Void invoke(Object obj) {
        return null;
    }
}
