/*
 * Represents a two-float size packed into one long, with the width bits in the high 32 and the
 * height bits in the low 32. The static Impl methods work on the raw long, so callers need no
 * object. boxImpl and fromPacked wrap the long in a PackedSize when an object is needed, and the
 * instance equals, hashCode and toString forward to the same static code. ZERO holds 0.0 in both
 * halves, and UNSPECIFIED is a reserved sentinel value.
 */
package com.alraro.support;

import androidx.compose.ui.geometry.GeometryUtilsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PackedSize {
    public static final Companion Companion = new Companion(null);
    private static final long ZERO = constructorImpl(0L);
    private static final long UNSPECIFIED = constructorImpl(9205357640488583168L);
    private final long packedValue;

    private PackedSize(long value) {
        this.packedValue = value;
    }

    public static final long getUnspecified() {
        return UNSPECIFIED;
    }

    public static final long getZero() {
        return ZERO;
    }

    public static final PackedSize boxImpl(long value) {
        return new PackedSize(value);
    }

    public static long constructorImpl(long value) {
        return value;
    }

    /**
     * Compares raw bits, so widths of 0.0 and -0.0 differ, while a NaN size equals an identical
     * NaN size.
     */
    public static boolean equalsImpl(long value, Object obj) {
        return (obj instanceof PackedSize) && value == ((PackedSize) obj).unboxImpl();
    }

    public static final boolean equalsImpl0(long value, long other) {
        return value == other;
    }

    public static final float getWidthImpl(long value) {
        // The arithmetic shift followed by the int cast keeps exactly the high 32 bits;
        // 0x3F80000040000000L reads as width 1.0 and height 2.0.
        return Float.intBitsToFloat((int) (value >> 32));
    }

    public static final float getHeightImpl(long value) {
        return Float.intBitsToFloat((int) (value & 0xffffffffL));
    }

    public static int hashCodeImpl(long value) {
        return Long.hashCode(value);
    }

    public static final boolean isEmptyImpl(long value) {
        // A 5 by 0 size is empty, as is any size with a negative width.
        return Float.intBitsToFloat((int) (value >> 32)) <= 0.0f || Float.intBitsToFloat((int) (value & 0xffffffffL)) <= 0.0f || value == UNSPECIFIED;
    }

    // Smaller of the absolute width and height.
    public static final float getMinDimensionImpl(long value) {
        // Masking with 0x7fffffff clears each sign bit; a width of -3 and a height of 2 give
        // min(3, 2) = 2.
        return Math.min(Float.intBitsToFloat((int) (value >> 32 & 0x7fffffffL)), Float.intBitsToFloat((int) (value & 0x7fffffffL)));
    }

    public static String toStringImpl(long value) {
        if (value == UNSPECIFIED) {
            return "Size.Unspecified";
        }
        // A 10 by 20 size prints as Size(10.0, 20.0), each side with one decimal place.
        return "Size(" + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat((int) (value >> 32)), 1) + ", " + GeometryUtilsKt.toStringAsFixed(Float.intBitsToFloat((int) (value & 0xffffffffL)), 1) + ")";
    }

    public boolean equals(Object obj) {
        return equalsImpl(this.packedValue, obj);
    }

    public int hashCode() {
        return hashCodeImpl(this.packedValue);
    }

    public final long unboxImpl() {
        return this.packedValue;
    }

    public String toString() {
        return toStringImpl(this.packedValue);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final long getUnspecified() {
            return PackedSize.getUnspecified();
        }

        public final long getZero() {
            return PackedSize.getZero();
        }

        private Companion() {
        }
    }

    /** The packed size as an object, for holders that keep objects. */
    public static PackedSize fromPacked(long value) {
        return boxImpl(value);
    }

    public static boolean isEmptySize(long value) {
        return isEmptyImpl(value);
    }

    public final long getPackedValue() {
        return packedValue;
    }

    /** A size already packed as width bits high, height bits low: the packed value itself. */
    public static long pack(long value) {
        return constructorImpl(value);
    }
}
