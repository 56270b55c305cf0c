package com.alraro.support;

import androidx.compose.ui.graphics.vector.VectorKt;

/** The default fill type of vector icon paths (PathFillType.NonZero as its Int). */
public final class DefaultBlendMode {
    private DefaultBlendMode() {
    }

    public static int defaultValue() {
        return VectorKt.getDefaultFillType();
    }

    public static int getDefault() {
        return VectorKt.getDefaultFillType();
    }
}
