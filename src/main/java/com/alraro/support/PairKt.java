/*
 * Gives Java code two names, to and pair, for building the same kotlin.Pair; both keep the
 * argument order as first and second.
 */
package com.alraro.support;

import kotlin.Pair;

/**
 * Builds Kotlin pairs from Java.
 */
public final class PairKt {

    private PairKt() {
    }

    public static <A, B> Pair<A, B> to(A first, B second) {
        return new Pair<>(first, second);
    }

    public static <A, B> Pair<A, B> pair(A first, B second) {
        return new Pair<>(first, second);
    }
}
