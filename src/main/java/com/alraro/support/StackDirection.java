package com.alraro.support;

/**
 * Exactly two constants, and their declaration order fixes their ordinal values.
 */
public enum StackDirection {
    TOP_DOWN,
    BOTTOM_UP
}
