/*
 * Abstract indexed float sequence that subclasses back with storage, supporting get, set, size,
 * clear and copy; the public constructor only takes a Kotlin marker.
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class FloatSequence {

    public abstract void clear();

    public abstract FloatSequence copy();

    public abstract float getValue(int index);

    public abstract void setValue(int index, float newVal);

    public abstract int size();

    public FloatSequence(DefaultConstructorMarker marker) {
        this();
    }

    private FloatSequence() {
    }
}
