package com.alraro.support;

public abstract class RectUtil {
    /**
     * Inverted infinite bounds, so containsPacked returns false for every point.
     */
    private static final Bounds2 EMPTY_RECT = new Bounds2(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY,
            Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

    // The high 32 bits of packedFloat hold x, the low 32 bits hold y.
    public static final boolean containsPacked(Bounds2 bounds, long packedFloat) {
        float min = bounds.getLeft();
        float max = bounds.getRight();
        float value = Float.intBitsToFloat((int) (packedFloat >> 32));
        boolean contains = false;
        // Edges are inclusive, and y is decoded only when x lies within left..right.
        if (min <= value && value <= max) {
            min = bounds.getTop();
            max = bounds.getBottom();
            // The int cast keeps the low 32 bits, which hold y.
            value = Float.intBitsToFloat((int) (packedFloat & (long) -1));
            if (min <= value && value <= max) {
                contains = true;
            }
        }

        return contains;
    }

    public static final Bounds2 boundsOf(Bounds source) {
        Bounds2 rect;
        rect = BoundsHelper.boundsWithDefaults(source, false, 1, null);

        return RectUtils.rectFromPoints(source.mapPoint(rect.getTopLeft()), source.mapPoint(rect.getBottomRight()));
    }
}
