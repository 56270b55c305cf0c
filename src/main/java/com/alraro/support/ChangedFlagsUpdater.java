package com.alraro.support;

import androidx.compose.runtime.RecomposeScopeImplKt;

/** Compose runtime's changed-flags rewrite for a restarted composable (updateChangedFlags), as AmountGridKt names it. */
public final class ChangedFlagsUpdater {
    private ChangedFlagsUpdater() {
    }

    public static int mixBits(int flags) {
        return RecomposeScopeImplKt.updateChangedFlags(flags);
    }
}
