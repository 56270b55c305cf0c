package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's null-safe equality (==) for the decompiled callers. */
final class EqualityUtils {
    private EqualityUtils() {
    }

    static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
