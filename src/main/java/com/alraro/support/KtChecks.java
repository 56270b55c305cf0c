package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

/**
 * Kotlin's null and equality checks, for the decompiled Java code.
 */
public final class KtChecks {

    private KtChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }
}
