package com.alraro.support;

/**
 * A player's state as a PlayerStateProvider hands it out; the shared default is
 * PlayerStateDefaults.DEFAULT_STATE.
 */
public final class PlayerState {
}
