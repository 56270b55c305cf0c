/*
 * Every call to getEmptyStackTrace returns the same shared zero-length StackTraceElement array.
 */
package com.alraro.support;

public abstract class EmptyStackTraces {
    private static final StackTraceElement[] EMPTY_STACK_TRACE = new StackTraceElement[0];

    public static final StackTraceElement[] getEmptyStackTrace() {
        return EMPTY_STACK_TRACE;
    }
}
