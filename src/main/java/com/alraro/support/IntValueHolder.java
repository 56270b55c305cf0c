/*
 * Publishes small int constants through static getters and an equivalent Companion singleton. wrap
 * is the identity, so each constant equals its literal.
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class IntValueHolder {

    public static final Companion INSTANCE = new Companion(null);
    /**
     * Assigned in textual order after INSTANCE. The Companion constructor reads nothing and the
     * getters read these fields only when called, so the order does not matter to callers.
     */
    private static final int value2 = wrap(2);
    private static final int value3 = wrap(3);
    private static final int value0 = wrap(0);
    private static final int value1 = wrap(1);

    public static final class Companion {
        private Companion() {
        }

        public final int getValue2() {
            return IntValueHolder.getValue2();
        }

        public final int getValue3() {
            return IntValueHolder.getValue3();
        }

        public final int getValue0() {
            return IntValueHolder.getValue0();
        }

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }

    public static int wrap(int i) {
        return i;
    }

    public static final int getValue2() {
        return value2;
    }

    public static final int getValue3() {
        return value3;
    }

    public static final int getValue0() {
        return value0;
    }

    /**
     * Plain int equality; since wrap is the identity, isEqual(getValue2(), 2) is true.
     */
    public static final boolean isEqual(int value, int other) {
        return value == other;
    }
}
