/*
 * Holds the int constants 0 and 1, set in the static initializer by passing them through identity.
 * The static getters and the Companion instance both return these fields, and the Companion's
 * marker constructor ignores its argument. valuesEqual is a plain equality check with ==.
 */
package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class IntConstants {
    public static final Companion Companion;
    private static final int ZERO_VALUE;
    private static final int ONE_VALUE;

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final int getZero() {
            return IntConstants.getZero();
        }

        public final int getOne() {
            return IntConstants.getOne();
        }
    }

    public static final int getZero() {
        return ZERO_VALUE;
    }

    public static final int getOne() {
        return ONE_VALUE;
    }

    public static int identity(int value) {
        return value;
    }

    public static final boolean valuesEqual(int value, int other) {
        return value == other;
    }

    static {
        Companion = new Companion(null);
        ZERO_VALUE = identity(0);
        ONE_VALUE = identity(1);
    }
}
