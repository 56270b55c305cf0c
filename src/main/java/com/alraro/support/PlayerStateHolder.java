package com.alraro.support;

/**
 * Base of the player-state parts (ContentBinder, PlayerStateProvider, Extended); it declares nothing.
 */
public interface PlayerStateHolder {
}
