package com.alraro.support;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** A spacing amount; PaddingKt2 makes zero ones. */
public final class Spacing {
    private final int amount;

    public Spacing(int amount) {
        this.amount = amount;
    }

    /** Bit 0 of mask takes the default amount, 0. */
    public Spacing(int amount, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? 0 : amount);
    }
}
