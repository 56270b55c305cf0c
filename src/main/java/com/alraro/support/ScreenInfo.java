/*
 * A lazily created singleton that reads the app context's resources on every call. Its sizes
 * follow the current display metrics rather than a cached copy.
 */
package com.alraro.support;

import android.content.res.Resources;
import android.util.DisplayMetrics;

/**
 * Size of the device screen in pixels and the status bar height.
 */
public final class ScreenInfo {

    private static ScreenInfo instance;

    private ScreenInfo() {
    }

    /**
     * Synchronized so that concurrent first calls cannot create two instances.
     */
    public static synchronized ScreenInfo getInstance() {
        if (instance == null) {
            instance = new ScreenInfo();
        }
        return instance;
    }

    private DisplayMetrics metrics() {
        return AppContextHolder.getContext().getResources().getDisplayMetrics();
    }

    public int getScreenWidth() {
        return metrics().widthPixels;
    }

    public int getWidth() {
        return getScreenWidth();
    }

    public int getHeight() {
        return metrics().heightPixels;
    }

    public int getStatusBarHeight() {
        Resources res = AppContextHolder.getContext().getResources();
        // Looks up the platform dimen by name. When no such dimen exists the id is 0 and the
        // method returns 0.
        int id = res.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? res.getDimensionPixelSize(id) : 0;
    }
}
