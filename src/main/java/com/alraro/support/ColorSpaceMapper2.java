/*
 * Maps a Compose color space to the matching platform ColorSpace for the two BT.2020 HDR curves,
 * HLG and PQ; any other space yields null.
 */
package com.alraro.support;

import android.graphics.ColorSpace;
import androidx.compose.ui.graphics.colorspace.ColorSpaces;
import kotlin.jvm.internal.Intrinsics;

final class ColorSpaceMapper2 {
    public static final ColorSpaceMapper2 INSTANCE = new ColorSpaceMapper2();

    private ColorSpaceMapper2() {
    }

    public static final ColorSpace toHdrColorSpace(androidx.compose.ui.graphics.colorspace.ColorSpace $this$toHdrColorSpace) {
        if (Intrinsics.areEqual($this$toHdrColorSpace, ColorSpaces.INSTANCE.getBt2020Hlg())) {
            ColorSpace cs = ColorSpace.get(ColorSpace.Named.BT2020_HLG);
            return cs;
        } else if (Intrinsics.areEqual($this$toHdrColorSpace, ColorSpaces.INSTANCE.getBt2020Pq())) {
            ColorSpace cs = ColorSpace.get(ColorSpace.Named.BT2020_PQ);
            return cs;
        } else {
            // Callers must handle null, which every other space, such as sRGB, produces.
            return null;
        }
    }
}
