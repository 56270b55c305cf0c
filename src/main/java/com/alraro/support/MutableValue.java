package com.alraro.support;

/** A value that can be read and replaced (a Compose MutableState seen from Java). */
public interface MutableValue {
    Object getValue();

    void setValue(Object value);
}
