package com.alraro.support;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.Modifier;

/**
 * Modifier.weight(weight, fill = true) with the decompiled default mask (2: fill), for a Column's
 * children (weight) and, as SideFloatMenuKt calls it, for a Row's (weight$default).
 */
public final class ColumnWeightKt {
    private ColumnWeightKt() {
    }

    public static Modifier weight(ColumnScope scope, Modifier modifier, float weight, boolean fill, int mask, Object marker) {
        return scope.weight(modifier, weight, (mask & 2) != 0 || fill);
    }

    public static Modifier weight$default(RowScope scope, Modifier modifier, float weight, boolean fill, int mask, Object marker) {
        return scope.weight(modifier, weight, (mask & 2) != 0 || fill);
    }
}
