/*
 * Declares a float operation in two forms, unary apply and binary applyPair.
 */
package com.alraro.support;

public interface FloatOperator {
    float apply(float a);

    float applyPair(float a, float b);
}
