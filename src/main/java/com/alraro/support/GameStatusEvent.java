package com.alraro.support;

/**
 * The game switch of the config changed; enabled is its new value.
 */
public class GameStatusEvent {

    public final boolean enabled;

    public GameStatusEvent(boolean enabled) {
        this.enabled = enabled;
    }
}
