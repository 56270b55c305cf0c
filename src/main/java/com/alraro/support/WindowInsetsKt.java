/*
 * Builds and combines Compose WindowInsets: fixed-value insets, a shared zero instance,
 * construction with defaults, padding values tied to the current density, and union, intersect and
 * consume wrappers. Each combinator returns a new wrapper object around its inputs.
 */
package com.alraro.support;

import androidx.compose.runtime.Composer;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.PaddingValuesImpl;
import androidx.compose.foundation.layout.UnionInsets;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.runtime.ComposerKt;

public abstract class WindowInsetsKt {
    private static final Insets ZERO = new Insets(0, 0, 0, 0);
    /**
     * Bits 1, 2, 4 and 8 of changed zero left, top, right and bottom. For example, changed 5
     * zeroes left and right and keeps top and bottom as given.
     */
    public static WindowInsets ofDefault(int left, int top, int right, int bottom, int changed, Object obj) {
        if ((changed & 1) != 0) {
            left = 0;
        }
        if ((changed & 2) != 0) {
            top = 0;
        }
        if ((changed & 4) != 0) {
            right = 0;
        }
        if ((changed & 8) != 0) {
            bottom = 0;
        }
        return WindowInsetsKt.of(left, top, right, bottom);
    }

    /**
     * Returns the one shared all-zero Insets, whereas of builds a new Insets on each call.
     */
    public static final WindowInsets getZero() {
        return ZERO;
    }

    public static final WindowInsets of(int left, int top, int right, int bottom) {
        return new Insets(left, top, right, bottom);
    }


    public static final PaddingValues asPaddingValues(WindowInsets $this$asPaddingValues, Composer $composer, int $changed) {
        // Trace start and end run only while a trace is in progress, so untraced compositions skip
        // both calls.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1485016250, $changed, -1, "androidx.compose.foundation.layout.asPaddingValues (WindowInsets.kt:221)");
        }
        // Reads the density from the composition local and casts it to LayoutConfig before
        // building the padding.
        PaddingValuesImpl toPaddingValues = new PaddingValuesImpl($this$asPaddingValues,
                (LayoutConfig) $composer.consume(CompositionLocals.getLocalDensity()));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        return toPaddingValues;
    }

    public static final PaddingValues toPaddingValues(WindowInsets $this$toPaddingValues, LayoutConfig density) {
        return new PaddingValuesImpl($this$toPaddingValues, density);
    }

    public static final WindowInsets union(WindowInsets $this$union, WindowInsets other) {
        return new UnionInsets($this$union, other);
    }

    public static final WindowInsets consume(WindowInsets $this$consume, int type) {
        return new ConsumedInsets($this$consume, type, null);
    }

    public static final WindowInsets intersect(WindowInsets $this$intersect, WindowInsets other) {
        return new IntersectInsets($this$intersect, other);
    }
}
