package com.alraro.support;

public abstract class PairFactory {
    /**
     * Returns a new {@code ValuePair} object with the specified values.
     *
     * @param first The first value.
     * @param second The second value.
     */
    public static final <FirstValue, SecondValue> kotlin.Pair<FirstValue, SecondValue> create(final FirstValue first, final SecondValue second) {
        return new kotlin.Pair<>(first, second);
    }
}
