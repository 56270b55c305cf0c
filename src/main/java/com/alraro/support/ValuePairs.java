package com.alraro.support;

import kotlin.Pair;

/** Kotlin's TuplesKt.to as the decompiled code names it. */
public final class ValuePairs {
    private ValuePairs() {
    }

    public static Pair of(Object first, Object second) {
        return new Pair(first, second);
    }
}
