package com.alraro.support;

import androidx.compose.ui.graphics.Brush;
import java.util.List;

/**
 * Compose's Brush under the decompiled name: its Companion's linearGradient takes ColorConverter
 * (or real Color) items.
 */
public final class GradientBrush {
    public static final Companion Companion = new Companion();

    private GradientBrush() {
    }

    public static final class Companion {
        private Companion() {
        }

        /** Brush.linearGradient(colors, start, end, tileMode) with the decompiled default mask (2 start, 4 end, 8 tileMode). */
        public static Brush linearGradient(Companion factory, List colors, long start, long end, int tileMode, int mask, Object marker) {
            return ComposeCalls.linearGradient(Brush.Companion, ColorConverter.toComposeColors(colors), start, end, tileMode, mask, marker);
        }
    }
}
