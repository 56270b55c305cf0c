/*
 * Passes its seven doubles unchanged, in the same order, to the Android
 * ColorSpace.Rgb.TransferParameters constructor.
 */
package com.alraro.support;

import android.graphics.ColorSpace;

public abstract class ColorSpaceUtils {
    public static ColorSpace.Rgb.TransferParameters createTransferParameters(double d, double d2, double d3, double d4, double d5, double d6, double d7) {
        return new ColorSpace.Rgb.TransferParameters(d, d2, d3, d4, d5, d6, d7);
    }
}
