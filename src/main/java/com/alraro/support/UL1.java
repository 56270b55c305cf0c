package com.alraro.support;

import kotlin.Pair;

/** Kotlin's TuplesKt.to under its obfuscated name. */
public final class UL1 {
    private UL1() {
    }

    public static Pair a(Object first, Object second) {
        return new Pair(first, second);
    }
}
