package com.alraro.support;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class CharRange extends CharProgression implements ClosedRange {
    public static final CharRange.Companion COMPANION = new CharRange.Companion((DefaultConstructorMarker)null);
    private static final CharRange EMPTY = new CharRange('\u0001', '\u0000');

    public CharRange(char start, char endInclusive) {
        super(start, endInclusive, 1);
    }

    @Override
    public boolean equals(Object other) {
        if (other instanceof CharRange) {
            if (this.isEmpty() && ((CharRange)other).isEmpty()) {
                return true;
            } else {
                return this.l() == ((CharRange)other).l() && this.n() == ((CharRange)other).n();
            }
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.isEmpty() ? -1 : this.l() * 31 + this.n();
    }

    public boolean isEmpty() {
        return Intrinsics.compare(this.l(), this.n()) > 0;
    }

    @Override
    public String toString() {
        return this.l() + ".." + this.n();
    }

    static public final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker $constructor_marker) {
            this();
        }
    }
}
