/*
 * Keeps a zero Spacing constant, while zeroPadding builds a fresh Spacing on each call.
 */
package com.alraro.support;

public abstract class PaddingKt2 {
    private static final Spacing EMPTY = new Spacing(0);

    public static final Spacing zeroPadding() {
        return new Spacing(0, 1, null);
    }
}
