package com.alraro.support;

/**
 * A text pattern built by ExpressionFactory; its users call no member of it yet.
 */
public interface TextMatcher {
    /**
     * How ExpressionFactory.anyOf combines its options; no mode is named by the callers.
     */
    enum Mode {
    }
}
