/*
 * Base for cancellation exceptions that skips stack capture by installing the shared empty trace
 * from EmptyStackTraces, so creating one stays cheap.
 */
package com.alraro.support;

import java.util.concurrent.CancellationException;
import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class CancelledException extends CancellationException {
    public CancelledException(String message) {
        super(message);
    }

    @Override
    public Throwable fillInStackTrace() {
        setStackTrace(EmptyStackTraces.getEmptyStackTrace());
        return this;
    }

    // 默认参数构造：mask 第 1 位置位时 message 取 null
    public CancelledException(String message, int mask, DefaultConstructorMarker marker) {
        // The marker argument is ignored; it only gives this Kotlin default-argument constructor a
        // distinct signature.
        this((mask & 1) != 0 ? null : message);
    }
}
