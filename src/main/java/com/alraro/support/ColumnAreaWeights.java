package com.alraro.support;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.ui.Modifier;

/** ColumnScope's Modifier.weight(weight, fill = true) with the decompiled default mask (2: fill). */
public final class ColumnAreaWeights {
    private ColumnAreaWeights() {
    }

    public static Modifier weight(ColumnScope scope, Modifier modifier, float weight, boolean fill, int mask, Object marker) {
        return scope.weight(modifier, weight, (mask & 2) != 0 || fill);
    }
}
