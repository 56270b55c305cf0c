package com.alraro.support;

/**
 * AbstractIterator.next hands back the stored element through uncheckedCast, unchanged.
 */
final class UncheckedCasts {
    private UncheckedCasts() {
    }

    static Object uncheckedCast(Object value) {
        return value;
    }
}
