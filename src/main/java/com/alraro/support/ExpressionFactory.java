/*
 * Factory methods that build TextMatcher objects: literal for one fixed string, anyOf for a group
 * of alternatives.
 */
package com.alraro.support;

public abstract class ExpressionFactory {


    public static final TextMatcher literal(String value) {
        return new LiteralMatcher(value);
    }

    public static final TextMatcher anyOf(TextMatcher.Mode mode, TextMatcher... options) {
        return new AnyOfMatcher(options);
    }

}
