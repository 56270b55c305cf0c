package com.alraro.support;

import java.util.Arrays;

/**
 * Hash codes of value objects built from their fields.
 */
public final class HashUtils {

    private HashUtils() {
    }

    public static int hash(Object... values) {
        return Arrays.hashCode(values);
    }
}
