/*
 * Static helpers that each throw with the given message: IllegalArgumentException,
 * IllegalStateException or IndexOutOfBoundsException; failStateAsVoid has a Void return type so it
 * can sit where a value is expected, yet it never returns normally.
 */
package com.alraro.support;

public abstract class Assert {

    public static final void failArgument(String name) {
        throw new IllegalArgumentException(name);
    }

    public static final void failState(String name) {
        throw new IllegalStateException(name);
    }

    public static final Void failStateAsVoid(String name) {
        throw new IllegalStateException(name);
    }

    public static final void failIndex(String name) {
        throw new IndexOutOfBoundsException(name);
    }


}
