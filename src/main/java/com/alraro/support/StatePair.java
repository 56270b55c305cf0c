package com.alraro.support;

/**
 * Holds a layout node wrapper and its node state; neither value is null-checked.
 */
public final class StatePair {
    private final LayoutNodeWrapper first;
    private final NodeState second;

    public StatePair(LayoutNodeWrapper first, NodeState second) {
        this.first = first;
        this.second = second;
    }

    public final NodeState getSecond() {
        return this.second;
    }

    public final LayoutNodeWrapper getFirst() {
        return this.first;
    }
}
