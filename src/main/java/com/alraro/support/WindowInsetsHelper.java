package com.alraro.support;

import android.view.View;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** A window's system bars: their icon colours and whether they are shown (WindowInsetsControllerCompat). */
public class WindowInsetsHelper {

    private final Window window;
    private final WindowInsetsControllerCompat controller;

    public WindowInsetsHelper(Window window, View view) {
        this.window = window;
        this.controller = new WindowInsetsControllerCompat(window, view);
    }

    /** Dark status bar icons, for a light background. */
    public void setLightStatusBars(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }

    /** Dark status and navigation bar icons, for a light background. */
    public void setLightAppearance(boolean light) {
        controller.setAppearanceLightStatusBars(light);
        controller.setAppearanceLightNavigationBars(light);
    }

    /** Hides the system bars, drawing under them; a swipe shows them for a while. */
    public void setFullscreen(boolean fullscreen) {
        WindowCompat.setDecorFitsSystemWindows(window, !fullscreen);
        if (fullscreen) {
            controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
            controller.hide(WindowInsetsCompat.Type.systemBars());
        } else {
            controller.show(WindowInsetsCompat.Type.systemBars());
        }
    }
}
