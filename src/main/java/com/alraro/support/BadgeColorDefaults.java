/*
 * Supplies the badge container color from the current Compose color scheme through one shared
 * instance.
 */
package com.alraro.support;

import androidx.compose.material3.tokens.BadgeTokens;
import androidx.compose.material3.ColorSchemeKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

public final class BadgeColorDefaults {
    public static final BadgeColorDefaults INSTANCE = new BadgeColorDefaults();

    private BadgeColorDefaults() {
    }

    /**
     * Resolves the BadgeTokens color key against the composition's color scheme, and wraps the
     * read in trace start and end events only while tracing is active.
     */
    public final long getContainerColor(Composer composer, int changed) {
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-867931977, changed, -1, "androidx.compose.material3.BadgeDefaults.<get-containerColor> (Badge.kt:194)");
        }
        long color = ColorSchemeKt.getValue(BadgeTokens.INSTANCE.getColor(), composer, 6);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return color;
    }
}
