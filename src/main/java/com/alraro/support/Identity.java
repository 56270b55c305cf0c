/*
 * Shares one Compose Density whose density and font scale are both 1.
 */
package com.alraro.support;

import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DensityKt;

abstract public class Identity {
    private static final Density IDENTITY = DensityKt.Density(1.0F, 1.0F);

    public static final Density getIdentity() {
        return IDENTITY;
    }
}
