package com.alraro.support;

/**
 * Exposes lower and upper bounds plus a fixed flag.
 */
public interface Dimensions {
    float getMaxValue();

    float getMinValue();

    boolean isFixed();
}
