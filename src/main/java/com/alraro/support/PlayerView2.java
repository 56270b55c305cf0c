/*
 * Contract for a view bound to screen bounds with five action callbacks, which can be hidden and
 * reports a text toolbar status.
 */
package com.alraro.support;

import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.platform.TextToolbarStatus;
import kotlin.jvm.functions.Function0;

public interface PlayerView2 {
    void bind(Rect bounds,
              Function0 onUnmute,
              Function0 onMute,
              Function0 onToggle,
              Function0 onPip,
              Function0 onFullscreen);
    void hide();
    TextToolbarStatus getView();
}
