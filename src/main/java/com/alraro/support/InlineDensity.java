/*
 * Packs a density and a font scale into one long, with density in the high 32 bits and font scale
 * in the low 32, and reads them back as floats. A NaN pair serves as the unspecified value,
 * reachable statically and through Companion.
 */
package com.alraro.support;

import androidx.compose.ui.unit.Density;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class InlineDensity {
    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final long getUnspecified() {
            return InlineDensity.getUnspecified();
        }

        private Companion() {
        }
    }

    public static final Companion Companion = new Companion(null);

    private static long pack(long v) {
        return v;
    }

    private static final long UNSPECIFIED = of(Float.NaN, Float.NaN);

    public static final float getDensity(long $this$density) {
        return Float.intBitsToFloat((int) ($this$density >> 32));
    }

    public static final float getFontScale(long $this$fontScale) {
        return Float.intBitsToFloat((int) ($this$fontScale & 4294967295L));
    }

    public static final long getUnspecified() {
        return UNSPECIFIED;
    }

    public static long of(float density, float fontScale) {
        // The low half is masked with 4294967295L so that a negative float's sign-extended bits
        // cannot overwrite the density half. For example, 2.0f and 1.0f pack to
        // 0x400000003F800000.
        return pack(((long) Float.floatToRawIntBits(density) << 32) | (((long) Float.floatToRawIntBits(fontScale)) & 4294967295L));
    }

    public static long fromDensity(Density density) {
        return of(density.getDensity(), density.getFontScale());
    }

    /**
     * Compares raw bits, so two UNSPECIFIED values are equal even though NaN never equals NaN as a
     * float.
     */
    public static final boolean isEqualRaw(long $this$isEqualRaw, long other) {
        return $this$isEqualRaw == other;
    }

    public static String toDisplayString(long j) {
        return "InlineDensity(density=" + getDensity(j) + ", fontScale=" + getFontScale(j) + ')';
    }
}
