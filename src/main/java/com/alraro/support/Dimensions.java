package com.alraro.support;

/**
 * Exposes lower and upper bounds plus a fixed flag.
 */
public interface Dimensions {
    float getMaxValue();

    float getMinValue();

    boolean isFixed();

    /** Dp(value): the Float a Dp is at run time. */
    static float dp(int value) {
        return DimensionUtils.dp(value);
    }

    /** Dp(value): the Float a Dp is at run time. */
    static float dp(float value) {
        return DimensionUtils.dp(value);
    }
}
