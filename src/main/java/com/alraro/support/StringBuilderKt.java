package com.alraro.support;

public abstract class StringBuilderKt {
    /**
     * Returns the same builder, so calls can be chained.
     */
    public static final StringBuilder appendCodePointTo(StringBuilder sb, int codePoint) {
        return sb.appendCodePoint(codePoint);
    }
}
