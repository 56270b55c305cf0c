/*
 * Creates Compose snapshot-backed mutable float state, so reads and writes take part in
 * recomposition tracking.
 */
package com.alraro.support;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.PrimitiveSnapshotStateKt;

public abstract class DimensionFactory {

    public static final MutableFloatState create(float value) {
        return PrimitiveSnapshotStateKt.mutableFloatStateOf(value);
    }
}
