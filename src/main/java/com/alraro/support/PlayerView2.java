package com.alraro.support;

import kotlin.jvm.functions.Function0;

public interface PlayerView2 {
    /**
     * bind takes the bounds plus one callback for each player control.
     */
    void bind(Bounds2 bounds,
              Function0 onUnmute,
              Function0 onMute,
              Function0 onToggle,
              Function0 onPip,
              Function0 onFullscreen);
    void hide();
    DisplayStatus getView();
}
