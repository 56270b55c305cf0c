package com.alraro.support;

/**
 * Matches when one of its options does (ExpressionFactory.anyOf).
 */
final class AnyOfMatcher implements TextMatcher {
    private final TextMatcher[] options;

    AnyOfMatcher(TextMatcher[] options) {
        this.options = options;
    }
}
