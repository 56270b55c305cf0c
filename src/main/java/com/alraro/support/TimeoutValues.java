package com.alraro.support;

/** Equality and hash of a timeout in milliseconds. */
final class TimeoutValues {
    private TimeoutValues() {
    }

    static boolean areEqual(long first, long second) {
        return first == second;
    }

    static int hashOf(long timeoutMillis) {
        return Long.hashCode(timeoutMillis);
    }
}
