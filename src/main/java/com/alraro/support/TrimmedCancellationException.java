package com.alraro.support;

import java.util.concurrent.CancellationException;

/**
 * The Throwable constructor calls the override below, so creating one never walks the stack.
 */
public abstract class TrimmedCancellationException extends CancellationException {
    public TrimmedCancellationException(String str) {
        super(str);
    }

    // Replaces the captured stack trace instead of walking the stack
    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(EmptyStackTraces.getEmptyStackTrace());
        return this;
    }
}
