/*
 * Unboxes the first argument as an Integer, passes params to AD0.a, then returns GC0.t called with
 * that int and null.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function2;

public final class SecondaryInvoker implements Function2 {
    @Override
    public final Object invoke(Object obj, Object params) {
        int intValue = (Integer) obj;
        AD0.a(params);
        return GC0.t(intValue, null);
    }
}
