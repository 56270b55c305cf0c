/*
 * Base class that keeps one Kotlin single-argument function given at construction.
 */
package com.alraro.support;

import kotlin.jvm.functions.Function1;

public abstract class CallbackHolder {
    private final Function1 callback;

    public CallbackHolder(Function1 callback) {
        this.callback = callback;
    }
}
