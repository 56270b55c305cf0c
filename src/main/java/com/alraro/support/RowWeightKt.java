package com.alraro.support;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.Modifier;

/** RowScope's Modifier.weight(weight, fill = true) with the decompiled default mask (2: fill). */
public final class RowWeightKt {
    private RowWeightKt() {
    }

    public static Modifier weight(RowScope scope, Modifier modifier, float weight, boolean fill, int mask, Object marker) {
        return scope.weight(modifier, weight, (mask & 2) != 0 || fill);
    }
}
