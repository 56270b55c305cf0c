/*
 * Adds a MagnifierNode to a Compose modifier only on API 28 and later, and returns the modifier
 * unchanged on older devices. The $default variants fill in omitted arguments according to a
 * bitmask.
 */
package com.alraro.support;

import android.os.Build;
import androidx.compose.foundation.MagnifierNode;
import androidx.compose.ui.Modifier;

public abstract class MagnifierSupport {

    private static final PositionKey positionInRootKey = new PositionKey("MagnifierPositionInRoot", null, 2, null);

    /**
     * Unlike ==, treats two NaN values as equal, so a NaN value compares equal to itself.
     */
    public static final boolean floatsEqual(float first, float second) {
        return (Float.isNaN(first) && Float.isNaN(second)) || first == second;
    }

    public static final PositionKey getPositionInRootKey() {
        return positionInRootKey;
    }

    public static final boolean isAtLeastApi28(int sdkInt) {
        return sdkInt >= Build.VERSION_CODES.P;
    }

    /**
     * Bit 1 of mask replaces sdkInt with the running device's SDK level; marker is ignored.
     */
    public static boolean isAtLeastApi28$default(int sdkInt, int mask, Object marker) {
        if ((mask & 1) != 0) {
            sdkInt = Build.VERSION.SDK_INT;
        }
        return isAtLeastApi28(sdkInt);
    }

    public static final Modifier magnifier(Modifier modifier, Callback2 firstCallback, Callback2 secondCallback, Callback2 thirdCallback, float ratio, boolean flag, long size, float firstDimension, float secondDimension, boolean enabled, MagnifierShape shape) {
        if (isAtLeastApi28$default(0, 1, null)) {
            // A null shape is replaced by the MagnifierShape default before the node is built.
            MagnifierShape resolvedShape = shape == null ? MagnifierShape.Companion.getDefault() : shape;
            modifier = modifier.then(new MagnifierNode(firstCallback, secondCallback, thirdCallback, ratio, flag, size, firstDimension, secondDimension, enabled, resolvedShape, null));
        }
        return modifier;
    }

    /** Applies the default value for every argument whose bit is set in mask. */
    public static Modifier magnifier$default(Modifier modifier, Callback2 firstCallback, Callback2 secondCallback, Callback2 thirdCallback, float ratio, boolean flag, long size, float firstDimension, float secondDimension, boolean enabled, MagnifierShape shape, int mask, Object marker) {
        // No bit is checked for modifier or firstCallback; bits 0x2 to 0x200 cover the remaining
        // arguments in order. Example: mask 0x108 sets ratio to NaN and forces enabled to true,
        // while every other value passed in is kept.
        if ((mask & 2) != 0) {
            secondCallback = null;
        }
        if ((mask & 4) != 0) {
            thirdCallback = null;
        }
        if ((mask & 8) != 0) {
            ratio = Float.NaN;
        }
        if ((mask & 0x10) != 0) {
            flag = false;
        }
        if ((mask & 0x20) != 0) {
            size = SizeValue.Companion.getUnspecified();
        }
        if ((mask & 0x40) != 0) {
            firstDimension = DpValue.Companion.getUnspecified();
        }
        if ((mask & 0x80) != 0) {
            secondDimension = DpValue.Companion.getUnspecified();
        }
        return magnifier(modifier, firstCallback, secondCallback, thirdCallback, ratio, flag, size, firstDimension, secondDimension, (mask & 0x100) != 0 ? true : enabled, (mask & 0x200) != 0 ? null : shape);
    }
}
