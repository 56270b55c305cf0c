package com.alraro.support;

public abstract class DimensionFactory {

    /**
     * Returns a new mutable state on every call.
     */
    public static final ProgressFloatState create(float value) {
        return new MutableProgressFloatState(value);
    }
}
