package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

/** Kotlin's Intrinsics checks as the decompiled code names them. */
public final class ParamChecks {
    private ParamChecks() {
    }

    public static boolean areEqual(Object first, Object second) {
        return Intrinsics.areEqual(first, second);
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** The parameter null check, under the name the bottom sheets use. */
    public static void requireNotNull(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }
}
