/*
 * Holds one shared TypeConverter per value type, each pairing a function into a common form
 * (Scalar, Vec2 or FloatBounds) with one back. The accessors ignore their argument and hand back
 * the same static instance each time. Going out, packed values are split into their 32-bit halves;
 * coming back, the pair is clamped or rounded as the type needs and packed again, with the first
 * coordinate in the high half and the second in the low half.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;

abstract public class TypeConverters {
    /**
     * The cast inside each lambda throws ClassCastException when a value of the wrong type is
     * passed in.
     */
    private static final TypeConverter FLOAT = TypeConverters.createConverter(given -> floatToScalar((Float) given), given -> floatFromScalar((Scalar) given));

    private static final TypeConverter INT = TypeConverters.createConverter(given -> intToScalar((Integer) given), given -> scalarToInt((Scalar) given));

    private static final TypeConverter ANGLE = TypeConverters.createConverter(given -> angleToScalarHelper((DimensionUtils) given), given -> scalarToAngle((Scalar) given));

    private static final TypeConverter PACKED_NP = TypeConverters.createConverter(given -> packedNpToPoint((PackedNp) given), given -> pointToPackedNp((Vec2) given));

    private static final TypeConverter PACKED_SR = TypeConverters.createConverter(given -> srToPoint((PackedSize) given), given -> pointToSr((Vec2) given));

    private static final TypeConverter PACKED_RP = TypeConverters.createConverter(given -> rpToPoint((VectorMath) given), given -> pointToRp((Vec2) given));

    private static final TypeConverter PACKED_WE = TypeConverters.createConverter(given -> packedWeToPoint((PackedWe) given), given -> pointToPackedWe((Vec2) given));

    private static final TypeConverter PACKED_GE = TypeConverters.createConverter(given -> toPointF((SizeUtils) given), given -> fromPointF((Vec2) given));

    private static final TypeConverter PACKED_AC = TypeConverters.createConverter(given -> acToRect((Bounds2) given), given -> rectToAc((FloatBounds) given));

    /**
     * The first function maps a value into the common form and the second maps it back; swapping
     * them would pair each lambda with the wrong input type.
     */
    public static final TypeConverter createConverter(Function1 to, Function1 from) {
         return new PairConverter(to, from);
     }

    /**
     * The argument only picks this overload; every call returns the same ANGLE instance.
     */
    public static final TypeConverter angleConverter(DimensionUtils.Companion companion) {
         return ANGLE;
     }

    public static final TypeConverter npConverter(PackedNp.Companion companion) {
         return PACKED_NP;
     }

    public static final TypeConverter floatConverter(FloatHolder floatHolder) {
         return FLOAT;
     }

    public static final TypeConverter intConverter(IntHolder intHolder) {
         return INT;
     }

    public static final TypeConverter weConverter(PackedWe.Companion companion) {
         return PACKED_WE;
     }

    public static final TypeConverter geConverter(SizeUtils.Companion companion) {
         return PACKED_GE;
     }

    public static final TypeConverter rpConverter(VectorMath.Companion companion) {
         return PACKED_RP;
     }

    public static final TypeConverter acConverter(Bounds2.Companion companion) {
         return PACKED_AC;
     }

    public static final TypeConverter srConverter(PackedSize.Companion companion) {
         return PACKED_SR;
     }
    private static final Vec2 packedNpToPoint(PackedNp x) {
        float nx = PackedNp.getX(x.packedValue());
        float ny = PackedNp.getY(x.packedValue());
        return new Vec2(nx, ny);
    }

    private static final PackedNp pointToPackedNp(Vec2 x) {
        float nx = DimensionUtils.clamp(x.getX());
        float ny = DimensionUtils.clamp(x.getY());
        // Clamps both coordinates, then puts x's raw float bits in the high 32 bits and y's in the
        // low 32. The mask stops sign extension: -1.0f has bits 0xBF800000, which unmasked would
        // widen to 0xFFFFFFFFBF800000 and wipe out x.
        return PackedNp.fromPacked(PackedNp.pack(((long) Float.floatToRawIntBits(nx) << 32) | ((long) Float.floatToRawIntBits(ny) & 0xFFFFFFFFL)));
    }

    private static final Vec2 toPointF(SizeUtils x) {
        // The shift keeps the high half as the width and the mask keeps the low half as the
        // height; both become floats in the Vec2.
        int w = (int)(x.packedValue() >> 32), h = (int)(x.packedValue() & 0xFFFFFFFFL);
        return new Vec2(w, h);
    }

    private static final SizeUtils fromPointF(Vec2 x) {
        // Rounds to the nearest int and raises negatives to 0: (-0.6, 2.5) becomes width 0 and
        // height 3.
        int w = Math.round(x.getX());
        if (w < 0) w = 0;
        int h = Math.round(x.getY());
        h = h < 0 ? 0 : h;
        return SizeUtils.fromPacked(SizeUtils.pack(((long) w << 32) | ((long) h & 0xFFFFFFFFL)));
    }

    private static final Scalar intToScalar(int x) {
        return new Scalar(x);
    }

    private static final int scalarToInt(Scalar x) {
        // The cast truncates toward zero, so 2.9 gives 2 and -2.9 gives -2.
        return (int)x.getValue();
    }

    private static final Scalar angleToScalarHelper(DimensionUtils x) {
        return new Scalar(x.value());
    }

    private static final DimensionUtils scalarToAngle(Scalar x) {
        // Clamps the value before building the DimensionUtils.
        return DimensionUtils.of(DimensionUtils.clamp(x.getValue()));
    }

    private static final Scalar floatToScalar(float x) {
        return new Scalar(x);
    }

    private static final float floatFromScalar(Scalar x) {
        return x.getValue();
    }

    private static final Vec2 packedWeToPoint(PackedWe x) {
        return new Vec2(PackedWe.getWidth(x.packedValue()), PackedWe.getHeight(x.packedValue()));
    }

    private static final PackedWe pointToPackedWe(Vec2 x) {
        // Rounds like fromPointF, but a negative result keeps its sign here, with the low half
        // masked so it stays within 32 bits.
        int w = Math.round(x.getX());
        int h = Math.round(x.getY());
        return PackedWe.fromPacked(PackedWe.pack(((long)w << 32) | ((long)h & 0xFFFFFFFFL)));
    }

    private static final Vec2 rpToPoint(VectorMath x) {
        // The arithmetic shift followed by the int cast recovers exactly the high 32 bits, which
        // are then read back as float bits.
        float x_ = Float.intBitsToFloat((int)(x.getPackedValue() >> 32));
        float y_ = Float.intBitsToFloat((int)(x.getPackedValue() & 0xFFFFFFFFL));

        return new Vec2(x_, y_);
    }

    private static final VectorMath pointToRp(Vec2 x) {
        float x_ = x.getX();
        float y_ = x.getY();
        // floatToRawIntBits keeps NaN payloads as they are; masking y's bits after they widen to
        // long keeps the high half for x.
        return VectorMath.fromPacked(VectorMath.pack(((long)Float.floatToRawIntBits(x_) << 32) | (Float.floatToRawIntBits(y_) & 0xFFFFFFFFL)));
    }

    private static final FloatBounds acToRect(Bounds2 x) {
        // Copies the four edges in left, top, right, bottom order; rectToAc reads them back in the
        // same order.
        return new FloatBounds(x.left(), x.top(), x.right(), x.bottom());
    }

    private static final Bounds2 rectToAc(FloatBounds x) {
        return new Bounds2(x.left(), x.top(), x.right(), x.bottom());
    }

    private static final Vec2 srToPoint(PackedSize x) {
        float x_ = Float.intBitsToFloat((int)(x.getPackedValue() >> 32));
        float y_ = Float.intBitsToFloat((int)(x.getPackedValue() & 0xFFFFFFFFL));
        return new Vec2(x_, y_);
    }

    private static final PackedSize pointToSr(Vec2 x) {
        float x_ = x.getX();
        float y_ = x.getY();
        return PackedSize.fromPacked(PackedSize.pack(((long) Float.floatToRawIntBits(x_) << 32) | ((long) Float.floatToRawIntBits(y_) & 0xFFFFFFFFL)));
    }

}
