package com.alraro.support;

import java.util.Objects;

/** A pair of values (Kotlin's Pair under its obfuscated name): a() the first, b() the second. */
public final class EU0 {
    private final Object first;
    private final Object second;

    public EU0(Object first, Object second) {
        this.first = first;
        this.second = second;
    }

    public Object a() {
        return first;
    }

    public Object b() {
        return second;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EU0 && Objects.equals(first, ((EU0) other).first) && Objects.equals(second, ((EU0) other).second);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(first) * 31 + Objects.hashCode(second);
    }

    @Override
    public String toString() {
        return "(" + first + ", " + second + ")";
    }
}
