package com.alraro.support;

/**
 * Matches one literal text (ExpressionFactory.literal).
 */
final class LiteralMatcher implements TextMatcher {
    private final String value;

    LiteralMatcher(String value) {
        this.value = value;
    }
}
