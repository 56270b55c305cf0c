package com.alraro.support;

/**
 * Implementers may override getDefaultState, so callers should not assume a new instance per call.
 */
public interface PlayerStateProvider extends PlayerStateHolder {
    // Default implementation: returns the shared default PlayerState
    public default PlayerState getDefaultState() {
        return PlayerStateDefaults.DEFAULT_STATE;
    }
}
