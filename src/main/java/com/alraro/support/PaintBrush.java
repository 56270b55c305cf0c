package com.alraro.support;

import androidx.compose.ui.graphics.Brush;
import java.util.ArrayList;
import java.util.List;
import kotlin.Pair;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * Compose's Brush as the decompiled code names it. The gradients its Factory makes carry the real
 * Brush (asBrush), which the modifiers and draw calls here hand to Compose.
 */
public abstract class PaintBrush {
    public static final Factory FACTORY = new Factory();

    protected PaintBrush(DefaultConstructorMarker marker) {
    }

    /** The real Brush behind this one (null for brushes that only paint through their own code). */
    public Brush asBrush() {
        return null;
    }

    private static final class Wrapped extends PaintBrush {
        private final Brush brush;

        Wrapped(Brush brush) {
            super(null);
            this.brush = brush;
        }

        @Override
        public Brush asBrush() {
            return brush;
        }
    }

    public static final class Factory {
        private Factory() {
        }

        /** Brush.linearGradient(colors, start, end, tileMode) with the decompiled default mask (2 start, 4 end, 8 tileMode). */
        public static PaintBrush linearGradient(Factory factory, List colors, long start, long end, int tileMode, int mask, Object marker) {
            return new Wrapped(ComposeCalls.linearGradient(Brush.Companion, ColorConverter.toComposeColors(colors), start, end, tileMode, mask, marker));
        }

        /** Brush.radialGradient(vararg colorStops, center, radius, tileMode) with the decompiled default mask (2 center, 4 radius, 8 tileMode). */
        public static PaintBrush radialGradient(Factory factory, Pair[] colorStops, long center, float radius, int tileMode, int mask, Object marker) {
            List<Float> offsets = new ArrayList<>();
            List colors = new ArrayList();
            for (Pair stop : colorStops) {
                offsets.add(((Number) stop.getFirst()).floatValue());
                colors.add(stop.getSecond());
            }
            return new Wrapped(PaintBrushes.radialGradient(offsets, ColorConverter.toComposeColors(colors), center, radius, tileMode, mask));
        }
    }

    /**
     * Sets p up to paint this brush over an area of the packed size at the given alpha (Compose's
     * Brush.applyTo); a brush without a real Brush behind it overrides this.
     */
    public void applyTo(long size, androidx.compose.ui.graphics.Paint p, float alpha) {
        BrushDrawCalls.applyTo(asBrush(), size, p, alpha);
    }
}
