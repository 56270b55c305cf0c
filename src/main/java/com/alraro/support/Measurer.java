package com.alraro.support;

public interface Measurer {
    /**
     * Returns Object, so callers must cast the measured result themselves.
     */
    Object measure(Measurable measurable, float density, Continuation continuation);
}
