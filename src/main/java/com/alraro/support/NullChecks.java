package com.alraro.support;

import androidx.media3.common.util.Util;
import kotlin.jvm.internal.Intrinsics;

/** Kotlin's parameter null check and media3's overflow-safe add, as the decompiled code names them. */
public final class NullChecks {
    private NullChecks() {
    }

    public static void checkNotNullParameter(Object value, String name) {
        Intrinsics.checkNotNullParameter(value, name);
    }

    /** x + y, or overflowResult when the sum overflows (Util.addWithOverflowDefault). */
    public static long constrain(long x, long y, long overflowResult) {
        return Util.addWithOverflowDefault(x, y, overflowResult);
    }
}
