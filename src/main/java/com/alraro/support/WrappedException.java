/*
 * An exception type whose three constructors pass a message, a cause, or both straight to
 * BaseException.
 */
package com.alraro.support;

public final class WrappedException extends BaseException {
    public WrappedException(String message) {
        super(message);
    }

    public WrappedException(Throwable cause) {
        super(cause);
    }

    public WrappedException(String message, Throwable cause) {
        super(message, cause);
    }
}
