package com.alraro.support;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;

/** Compose runtime's node-emission helpers: the composite key hash and the applier failure. */
public final class ComposerHelpers {
    private ComposerHelpers() {
    }

    public static long currentKeyHash(Composer composer, int changed) {
        return ComposablesKt.getCurrentCompositeKeyHashCode(composer, changed);
    }

    public static void invalidApplier() {
        ComposablesKt.invalidApplier();
    }
}
