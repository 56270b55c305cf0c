/*
 * Immutable holder pairing a Compose SemanticsNode with an IntRect; both are set once in the
 * constructor and read through getters.
 */
package com.alraro.support;

import androidx.compose.ui.semantics.SemanticsNode;
import androidx.compose.ui.unit.IntRect;

public final class StatePair {
    private final SemanticsNode first;
    private final IntRect second;

    public StatePair(SemanticsNode first, IntRect second) {
        this.first = first;
        this.second = second;
    }

    public final IntRect getSecond() {
        return this.second;
    }

    public final SemanticsNode getFirst() {
        return this.first;
    }
}
