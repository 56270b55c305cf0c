package com.alraro.support;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Compose runtime's changed-flags rewrite for a restarted composable (updateChangedFlags). */
public final class ComposeFlags {
    private ComposeFlags() {
    }

    public static int updateChangedFlags(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }

    /** The stability bits a ProvidedValue argument adds to a caller's $changed (ProvidedValue.$stable). */
    public static final int CHANGED_FLAGS = androidx.compose.runtime.ProvidedValue.$stable;
}
