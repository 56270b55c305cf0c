package com.alraro.support;

import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;

/** Compose runtime's changed-flags rewrite for a restarted composable (updateChangedFlags). */
public final class ComposeFlags {
    private ComposeFlags() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** The changed flags of a provided value handed to CompositionLocalProvider (ProvidedValue is stable). */
    public static final int CHANGED_FLAGS = ProvidedValue.$stable;
}
