package com.alraro.support;

/**
 * Supertype of PreallocatedException and WrappedException. Unless withStackTrace is set, the
 * shared PreallocatedException carries EMPTY_STACK_TRACE instead of a captured trace.
 */
public abstract class BaseException extends Exception {
    static boolean withStackTrace;
    static final StackTraceElement[] EMPTY_STACK_TRACE = EmptyStackTraces.getEmptyStackTrace();

    BaseException() {
    }

    BaseException(String message) {
        super(message);
    }

    BaseException(Throwable cause) {
        super(cause);
    }

    BaseException(String message, Throwable cause) {
        super(message, cause);
    }
}
