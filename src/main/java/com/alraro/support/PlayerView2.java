package com.alraro.support;

public interface PlayerView2 {
    /**
     * bind takes the bounds plus one callback for each player control.
     */
    void bind(Bounds2 bounds,
              Callback0 onUnmute,
              Callback0 onMute,
              Callback0 onToggle,
              Callback0 onPip,
              Callback0 onFullscreen);
    void hide();
    DisplayStatus getView();
}
