/*
 * Adds a Compose shadow to a modifier. shadow returns the modifier unchanged when the elevation is
 * zero or less and clipping is off; otherwise it chains on a shadow element built by ComposeCalls.
 */
package com.alraro.support;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.graphics.Shape;

public abstract class ShadowKt {
    public static final Modifier shadow(Modifier modifier, float f, Shape shape, boolean clip, long ambientColor, long spotColor) {
        if (Float.compare(f, DpKt.getDp(0)) <= 0 && !clip) {
            return modifier;
        }
        return modifier.then(ComposeCalls.shadow(Modifier.Companion, f, shape, clip, ambientColor, spotColor, 0, null));
    }

    /**
     * Fills defaults from bitmask i: bit 2 sets the shape, bit 4 sets clip (true only for positive
     * elevation), and bits 8 and 16 take both colours from ThemeColors. For example, i = 6 with f
     * = 4 dp gives the default shape with clip on.
     */
    public static Modifier shadow$default(Modifier modifier, float f, Shape shape, boolean z, long j, long j2, int i, Object obj) {
        if ((i & 2) != 0) {
            shape = DefaultShapes.defaultShape();
        }
        Shape shape2 = shape;
        if ((i & 4) != 0) {
            z = false;
            if (Float.compare(f, DpKt.getDp(0)) > 0) {
                z = true;
            }
        }
        boolean z2 = z;
        if ((i & 8) != 0) {
            j = ThemeColors.getThemeColor();
        }
        long j3 = j;
        if ((i & 16) != 0) {
            j2 = ThemeColors.getThemeColor();
        }
        return shadow(modifier, f, shape2, z2, j3, j2);
    }
}
