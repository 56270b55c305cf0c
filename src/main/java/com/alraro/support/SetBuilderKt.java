package com.alraro.support;

import java.util.Set;

import kotlin.collections.SetsKt;

/** Kotlin's setOf for the decompiled Java code. */
public final class SetBuilderKt {

    private SetBuilderKt() {
    }

    @SafeVarargs
    public static <T> Set<T> setOf(T... elements) {
        return SetsKt.setOf(elements);
    }
}
