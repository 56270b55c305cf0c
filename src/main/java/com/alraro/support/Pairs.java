package com.alraro.support;

import kotlin.Pair;
import kotlin.TuplesKt;

/** Kotlin's infix {@code to}: a Pair of the two values. */
public final class Pairs {
    private Pairs() {
    }

    public static <A, B> Pair<A, B> to(A first, B second) {
        return TuplesKt.to(first, second);
    }
}
