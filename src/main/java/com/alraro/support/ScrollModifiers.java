package com.alraro.support;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

/** foundation's verticalScroll and rememberScrollState with the decompiled default masks. */
public final class ScrollModifiers {
    private ScrollModifiers() {
    }

    /** rememberScrollState(initial) as its composable Java form (the last argument is its default mask). */
    public static ScrollState rememberScrollStateDefaults(int initial, Composer composer, int changed, int defaults) {
        return ScrollKt.rememberScrollState(initial, composer, changed, defaults);
    }

    /** Modifier.verticalScroll; mask bits 2, 4 and 8 put back enabled = true, flingBehavior = null, reverseScrolling = false. */
    public static Modifier scrollDefaults(Modifier modifier, ScrollState state, boolean enabled, FlingBehavior flingBehavior,
            boolean reverseScrolling, int mask, Object marker) {
        return ScrollKt.verticalScroll(modifier, state, (mask & 2) != 0 || enabled, (mask & 4) != 0 ? null : flingBehavior,
                (mask & 8) == 0 && reverseScrolling);
    }
}
