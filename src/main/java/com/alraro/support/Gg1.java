package com.alraro.support;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.ui.Modifier;

/** RowScope's Modifier.weight under its obfuscated name, with the decompiled default mask (2: fill = true). */
public final class Gg1 {
    private Gg1() {
    }

    public static Modifier b(RowScope scope, Modifier modifier, float weight, boolean fill, int mask, Object marker) {
        return scope.weight(modifier, weight, (mask & 2) != 0 || fill);
    }
}
