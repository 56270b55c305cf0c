package com.alraro.support;

/**
 * Base type holding one callback, fixed at construction.
 */
public abstract class CallbackHolder {
    private final Callback2 callback;

    public CallbackHolder(Callback2 callback) {
        this.callback = callback;
    }
}
