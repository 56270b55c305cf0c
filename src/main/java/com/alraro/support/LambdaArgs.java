package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;

/** The argument check a decompiled lambda makes before it runs. */
public final class LambdaArgs {
    private LambdaArgs() {
    }

    public static void check(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
