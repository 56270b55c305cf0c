/*
 * Predicate interface that reports whether a given value matches.
 */
package com.alraro.support;

public interface ValueFilter extends FilterBase {
    boolean matches(Object value);
}
