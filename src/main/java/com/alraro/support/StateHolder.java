/*
 * Wraps a single aZ state, fixed at construction, exposed by getState.
 */
package com.alraro.support;

public final class StateHolder implements Ne0 {
    private final aZ state;

    public StateHolder(aZ state) {
        this.state = state;
    }

    public final aZ getState() {
        return this.state;
    }
}
