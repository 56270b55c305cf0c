package com.alraro.support;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/** Status bar helpers. */
public final class StatusBarUtils {
    private StatusBarUtils() {
    }

    /** Dark status bar icons when dark is true, light ones otherwise. */
    public static void setStatusBarMode(Window window, boolean dark) {
        new WindowInsetsControllerCompat(window, window.getDecorView()).setAppearanceLightStatusBars(dark);
    }
}
