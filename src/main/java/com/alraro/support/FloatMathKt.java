/*
 * Small float helpers: linear interpolation and an approximate cube root.
 */
package com.alraro.support;

public abstract class FloatMathKt {

    /**
     * A fraction of 0 gives start and 1 gives stop; lerp(10, 20, 0.25) = 0.75*10 + 0.25*20 = 12.5.
     */
    public static final float lerp(float start, float stop, float fraction) {
        return ((1 - fraction) * start) + (stop * fraction);
    }


    // Fast cube root: bit-level estimate refined by two Newton steps.
    public static final float cbrt(float value) {
        float estimate = Float.intBitsToFloat((int) ((Float.floatToRawIntBits(value) & 0x1ffffffffL) / 3) + 709952852);
        // Each step is a Newton iteration for e cubed equal to value, with 0.33333334f as one
        // third.
        float refined = estimate - ((estimate - (value / (estimate * estimate))) * 0.33333334f);
        return refined - ((refined - (value / (refined * refined))) * 0.33333334f);
    }


}
