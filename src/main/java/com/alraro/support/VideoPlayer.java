package com.alraro.support;

import androidx.media3.common.Player;

/** The short-video player's types as the feed uses them. */
public final class VideoPlayer {
    private VideoPlayer() {
    }

    /** Told of the player's state and playing changes (a media3 Player.Listener). */
    public interface PlayerEventListener extends Player.Listener {
    }
}
