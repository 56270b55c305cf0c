/*
 * Null checks that hand back their argument, so a check can wrap the value where it is used.
 */
package com.alraro.support;

/** Argument checks used by WeakResourceCache. */
final class Preconditions2 {

    private Preconditions2() {
    }

    static <T> T checkNotNull(T arg) {
        if (arg == null) {
            throw new NullPointerException("Argument must not be null");
        }
        return arg;
    }
}
