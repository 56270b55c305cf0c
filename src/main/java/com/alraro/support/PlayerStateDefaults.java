package com.alraro.support;

public final class PlayerStateDefaults {

    /** The one PlayerState every PlayerStateProvider returns unless it overrides getDefaultState. */
    public static final PlayerState DEFAULT_STATE = new PlayerState();

    private PlayerStateDefaults() {
    }
}
