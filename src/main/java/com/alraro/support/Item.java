package com.alraro.support;

/**
 * A placed item of a measured line (see Segment): its index, offset and size, and an in-place shift.
 */
interface Item {
    int getIndex();

    int getOffset();

    int getSizeWithSpacing();

    boolean isFixed();

    void shift(int delta, boolean updateAnimations);
}
