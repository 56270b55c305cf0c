package com.alraro.support;

import java.util.Objects;

/**
 * Argument checks for constructors.
 */
final class ArgChecks {
    private ArgChecks() {
    }

    static Object requireNonNull(Object value) {
        return Objects.requireNonNull(value);
    }
}
