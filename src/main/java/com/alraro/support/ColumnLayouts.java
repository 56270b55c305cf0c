/*
 * Gets the MeasurePolicy a Column uses for a given vertical arrangement and horizontal alignment,
 * by passing everything to foundation's ColumnKt.
 */
package com.alraro.support;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.MeasurePolicy;

/** Column's measure policy (ColumnKt.columnMeasurePolicy). */
public final class ColumnLayouts {
    private ColumnLayouts() {
    }

    public static MeasurePolicy columnPolicy(Arrangement.Vertical arrangement, Alignment.Horizontal alignment, Composer composer, int changed) {
        // It takes the Composer, so it must be called during composition.
        return ColumnKt.columnMeasurePolicy(arrangement, alignment, composer, changed);
    }
}
