package com.alraro.support;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Compose runtime's updateChangedFlags, as the restart lambdas call it. */
public final class IntegerExtensions {
    private IntegerExtensions() {
    }

    public static int mixBits(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
