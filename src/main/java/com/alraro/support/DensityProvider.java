package com.alraro.support;

/** Supplies the screen metrics a DensityDelegate forwards. */
interface DensityProvider {
    int getViewportWidthPx();

    float getFontScale();

    float getDensity();

    float convertDimension(DimensionType type, float value);

    LayoutDirectionKind getLayoutDirection();
}
